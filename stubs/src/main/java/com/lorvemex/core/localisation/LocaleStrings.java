// Stand-in for the absent framework: a text held in several locales, bound to XML.
package com.lorvemex.core.localisation;

import com.lorvemex.core.entities.PropertyValidationException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/** In XML: {@code <core:string locale="en_GB">text</core:string>} per locale. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LocaleStrings", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "localeStrings", namespace = "http://www.lorvemex.com/core")
public class LocaleStrings implements ILocaleStrings {
    private static final long serialVersionUID = 1L;

    /** The longest text allowed; 0 for no limit. */
    @XmlTransient
    private int maxLength;

    @XmlElement(name = "string", namespace = "http://www.lorvemex.com/core")
    private List<LocaleString> strings = new ArrayList<>();

    public LocaleStrings() { }

    public LocaleStrings(int maxLength) { this.maxLength = maxLength; }

    /** The text of the locale, else of its language, else null. */
    public String getString(Locale locale) {
        String language = null;
        for (LocaleString s : strings) {
            if (s.locale.equals(locale.toString())) {
                return s.text;
            }
            if (language == null && s.locale.equals(locale.getLanguage())) {
                language = s.text;
            }
        }
        return language;
    }

    /** Sets or, with null, removes the text of the locale. */
    public void setString(Locale locale, String text) throws PropertyValidationException {
        if (text != null && maxLength > 0 && text.length() > maxLength) {
            throw new PropertyValidationException("string", text, "TooLong", null);
        }
        strings.removeIf(s -> s.locale.equals(locale.toString()));
        if (text != null) {
            LocaleString s = new LocaleString();
            s.locale = locale.toString();
            s.text = text;
            strings.add(s);
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "LocaleString", namespace = "http://www.lorvemex.com/core")
    static class LocaleString implements java.io.Serializable {
        private static final long serialVersionUID = 1L;
        @XmlAttribute
        String locale;
        @XmlValue
        String text;
    }
}
