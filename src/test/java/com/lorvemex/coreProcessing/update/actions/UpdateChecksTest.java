/*
 * Runs the update check actions on objects built in memory. The cases cover time windows, update
 * type, package version against a Manifest, package files in a directory, entity names, an
 * expanded war directory, and property parameters copied into the core settings. The window tests
 * build TimePeriods relative to today's day of the week and compare the next applicable run time
 * with a Date built the same way. A TimePeriod with day 0 serves as an every-day window. An update
 * with no windows counts as applicable.
 */
package com.lorvemex.coreProcessing.update.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lorvemex.core.Version;
import com.lorvemex.core.dates.LocalTime;
import com.lorvemex.core.entities.TimePeriod;
import com.lorvemex.core.manifest.Manifest;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreProcessing.update.Update;
import com.lorvemex.coreProcessing.updateNotification.UpdateNotification;
import com.lorvemex.coreProcessing.updatePackage.UpdatePackage;
import com.lorvemex.coreProcessing.updatePackage.UpdatePackageFile;

import host.Host;

class UpdateChecksTest {
    /**
     * Name of the input that carries the Update to each check.
     */
    private static final String UPDATE = "lorvemex.coreProcessing.Update";
    /**
     * Name of the output that holds the start of the earliest window when none is open now.
     */
    private static final String NEXT = "lorvemex.coreProcessing.NextApplicableRunTime";

    @Test
    void timeWindowsGiveTrueWhenOpenElseFalseAndTheEarliestNextStart() throws Exception {
        String action = CheckUpdateTimeApplicableAction.class.getName();
        // With no windows, the update is applicable at any time. A day-0 window from 00:00 to
        // 23:59:59 is open through the whole day.
        assertEquals("True", Host.runAction(action, Map.of(UPDATE, update())).getOutcome());
        assertEquals("True", Host.runAction(action, Map.of(UPDATE, update(new TimePeriod(0, time("00:00"), time("23:59:59"))))).getOutcome());

        // None of the three windows is open today. The earliest start wins regardless of list
        // order: tomorrow 09:00 comes before tomorrow 10:00 and before 08:00 the day after.
        Host.Result result = Host.runAction(action, Map.of(UPDATE, update(window(2, "08:00"), window(1, "10:00"), window(1, "09:00"))));
        assertEquals("False", result.getOutcome());
        assertEquals(at(1, 9), result.get(NEXT));
    }

    @Test
    void anOpenEveryDayWindowWinsOverLaterDaysAndAPastDayWrapsToNextWeek() throws Exception {
        String action = CheckUpdateTimeApplicableAction.class.getName();
        // The every-day window is open now, so the check gives True even though the other window
        // is two days ahead.
        Update update = update(window(2, "08:00"), new TimePeriod(0, time("00:00"), time("23:59:59")));
        assertEquals("True", Host.runAction(action, Map.of(UPDATE, update)).getOutcome());

        // Six days ahead is yesterday's weekday. Its next start is therefore six days from today
        // at 07:00, not a date in the past.
        Host.Result result = Host.runAction(action, Map.of(UPDATE, update(window(6, "07:00"))));
        assertEquals("False", result.getOutcome());
        assertEquals(at(6, 7), result.get(NEXT));
    }

    @Test
    void anEveryDayWindowClosedTodayStartsAgainTomorrow() throws Exception {
        Host.Result result = Host.runAction(CheckUpdateTimeApplicableAction.class.getName(),
            Map.of(UPDATE, update(window(3, "08:00"), new TimePeriod(0, time("00:00"), time("00:00:01")))));
        assertEquals("False", result.getOutcome());
        assertEquals(at(1, 0), result.get(NEXT));
    }

    @Test
    void updateTypeIsTheOutcomeAndTheOutput() throws Exception {
        Update update = update();
        update.getUpdateNotification().setUpdateType("AppUpdate");
        // The outcome and the UpdateType output both carry the notification's update type
        // unchanged.
        Host.Result result = Host.runAction(CheckUpdateTypeAction.class.getName(), Map.of(UPDATE, update));
        assertEquals("AppUpdate", result.getOutcome());
        assertEquals("AppUpdate", result.get("lorvemex.coreProcessing.UpdateType"));
    }

    @Test
    void packageVersionIsCheckedAgainstTheManifestAndSetOnIt() throws Exception {
        // The package brings pos to 2.0.0 and needs at least 1.5.0 installed.
        UpdatePackage pkg = new UpdatePackage();
        pkg.setApplicationId("pos");
        pkg.setVersion(Version.getInstance("2.0.0"));
        pkg.setRequiredVersion(Version.getInstance("1.5.0"));
        String check = CheckVersionApplicabilityAction.class.getName();
        // 1.6.0 lies within the range, so Success. 2.0.0 is already the package version, so Fail.
        // 1.4.9 is below the required version, and with no pos entry at all the result is
        // NotAllowed.
        assertEquals("Success", Host.runAction(check, versionInputs("1.6.0", pkg)).getOutcome());
        assertEquals("Fail", Host.runAction(check, versionInputs("2.0.0", pkg)).getOutcome());
        assertEquals("NotAllowed", Host.runAction(check, versionInputs("1.4.9", pkg)).getOutcome());
        assertEquals("NotAllowed", Host.runAction(check, versionInputs(null, pkg)).getOutcome());
        // With installNewApplication set, a manifest without pos is accepted.
        pkg.setInstallNewApplication(true);
        assertEquals("Success", Host.runAction(check, versionInputs(null, pkg)).getOutcome());

        Map<String, Object> inputs = versionInputs("1.6.0", pkg);
        // The action changes the Manifest object held in the inputs. After the run, its pos
        // version is the package version, 2.0.0.
        assertEquals("Success", Host.runAction(SetManifestVersionAction.class.getName(), inputs).getOutcome());
        assertEquals("2.0.0", ((Manifest) inputs.get("lorvemex.coreUI.Manifest")).getVersion("pos").toString());
    }

    @Test
    void packageContentsMustAllBePresentAndAnEntityInstalled(@TempDir File dir) throws Exception {
        UpdatePackage pkg = new UpdatePackage();
        // The package lists two files by source name, and the contents check looks for each of
        // them in UpdateDirectory.
        for (String name : new String[] { "a.jar", "b.jar" }) {
            UpdatePackageFile file = new UpdatePackageFile();
            file.setSourceFilename(name);
            pkg.getContents().add(file);
        }
        Map<String, Object> inputs = Map.of("lorvemex.coreProcessing.UpdatePackage", pkg, "lorvemex.coreProcessing.UpdateDirectory", dir.getPath());
        String action = CheckUpdatePackageContentsAction.class.getName();
        assertTrue(new File(dir, "a.jar").createNewFile());
        // With only a.jar present the result is Fail; once b.jar is created too, the result is
        // Success.
        assertEquals("Fail", Host.runAction(action, inputs).getOutcome());
        assertTrue(new File(dir, "b.jar").createNewFile());
        assertEquals("Success", Host.runAction(action, inputs).getOutcome());

        String entity = CheckUpdateEntityAction.class.getName();
        // The entity name is accepted both as a {namespace}local string and as a QName.
        // updateTarget is known, so Success; the name none is not, so Fail.
        assertEquals("Success", Host.runAction(entity, Map.of("lorvemex.coreUI.EntityQName", "{http://www.lorvemex.com/core}updateTarget")).getOutcome());
        assertEquals("Fail", Host.runAction(entity, Map.of("lorvemex.coreUI.EntityQName", new QName("http://www.lorvemex.com/core", "none"))).getOutcome());
    }

    @Test
    void expandedWarDirectoryIsDeletedOnce(@TempDir File dir) throws Exception {
        File expanded = new File(dir, "pos/WEB-INF");
        // Short-circuit: the file is only created once mkdirs has made pos/WEB-INF.
        assertTrue(expanded.mkdirs() && new File(expanded, "web.xml").createNewFile());
        Map<String, Object> inputs = Map.of("lorvemex.commonUI.File", new File(dir, "pos.war").getPath());
        // Given the path of pos.war, the action removes the pos directory next to it together with
        // its contents. The second run finds nothing to delete and gives NotFound.
        assertEquals("Success", Host.runAction(DeleteExpandedWarAction.class.getName(), inputs).getOutcome());
        assertFalse(new File(dir, "pos").exists());
        assertEquals("NotFound", Host.runAction(DeleteExpandedWarAction.class.getName(), inputs).getOutcome());
    }

    @Test
    void packagePropertySettingsReachTheSettings() throws Exception {
        UpdatePackage pkg = new UpdatePackage();
        // Keys have the form prefix=property name. The CoreProperty and CoreProperty.encrypt
        // prefixes both go to the core map, and ClientProperty goes to the client map. The
        // UpdateChecksTest. prefix keeps these names apart from other settings in the shared
        // registry.
        pkg.getUpdateParameters().put("CoreProperty=UpdateChecksTest.host", "h1");
        pkg.getUpdateParameters().put("CoreProperty.encrypt=UpdateChecksTest.pass", "ENC");
        pkg.getUpdateParameters().put("ClientProperty=ui.theme", "dark");
        Host.Result extracted = Host.runAction(ExtractPropertyConfigParameters.class.getName(), Map.of("lorvemex.coreProcessing.UpdatePackage", pkg));
        // The client map holds only the property name after "=", and its value.
        assertEquals(Map.of("ui.theme", "dark"), extracted.get("lorvemex.coreUI.ClientPropertyConfigMap"));

        Map<String, Object> inputs = new HashMap<>();
        inputs.put("lorvemex.coreUI.PropertyConfigMap", extracted.get("lorvemex.coreUI.CorePropertyConfigMap"));
        inputs.put("lorvemex.coreUI.PropertyConfigs", PropertyRegistry.getCoreConfigs());
        // Applying the extracted core map to the core configs writes both entries, and reading
        // them back returns the values as given in the package.
        assertEquals("Success", Host.runAction(UpdatePropertyConfigsAction.class.getName(), inputs).getOutcome());
        assertEquals("h1", PropertyRegistry.getCoreConfigs().getProperty("UpdateChecksTest.host"));
        assertEquals("ENC", PropertyRegistry.getCoreConfigs().getProperty("UpdateChecksTest.pass"));
    }

    /**
     * A null version leaves the manifest without a pos entry, which is how a not-installed
     * application is modelled.
     */
    private static Map<String, Object> versionInputs(String installed, UpdatePackage pkg) throws Exception {
        Manifest manifest = new Manifest();
        if (installed != null) {
            manifest.setVersion("pos", Version.getInstance(installed));
        }
        return Map.of("lorvemex.coreUI.Manifest", manifest, "lorvemex.coreProcessing.UpdatePackage", pkg);
    }

    /**
     * Gives the update an empty UpdateNotification and adds the windows in the order given. With
     * no arguments, the window list stays empty.
     */
    static Update update(TimePeriod... windows) throws Exception {
        Update update = new Update();
        update.setUpdateNotification(new UpdateNotification());
        for (TimePeriod window : windows) {
            update.getUpdateNotification().getApplicationWindows().add(window);
        }
        return update;
    }

    /** A one-hour window that many days after today (Calendar's 1..7 days of the week). */
    private static TimePeriod window(int daysAhead, String start) {
        // Calendar days run from 1 (Sunday) to 7. The value is shifted to 0..6, moved forward and
        // wrapped, then shifted back. Example: on Saturday (7) with daysAhead 2, (7 - 1 + 2) % 7 +
        // 1 = 2, which is Monday.
        int day = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1 + daysAhead) % 7 + 1;
        LocalTime from = time(start);
        // The end is the start hour plus one with zero minutes, so "08:00" gives a window from
        // 08:00 to 09:00.
        return new TimePeriod(day, from, new LocalTime(from.getHour() + 1, 0, 0));
    }

    private static LocalTime time(String text) { return LocalTime.valueOf(text); }

    /**
     * Calendar.add carries the date over month ends. Hour, minute, second and millisecond are set
     * so the result equals the exact Date of a window start; at(1, 9) is tomorrow at 09:00:00.000
     * local time.
     */
    private static Date at(int daysAhead, int hour) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, daysAhead);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }
}
