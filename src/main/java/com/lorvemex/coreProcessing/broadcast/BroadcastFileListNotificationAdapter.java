/*
 * Converts a map from topic entity to its notification list into a JAXB-friendly list of entries,
 * and back again. marshal copies each map entry into a TopicNotifications holder inside an
 * AdaptedMap. unmarshal puts each holder back into a new HashMap. The XML element name written for
 * a topic depends on the topic's runtime class.
 */
package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.group.GroupKey;
import com.lorvemex.coreProcessing.updateNotification.DataUpdateNotification;
import com.lorvemex.coreProcessing.updateNotification.IDataUpdateNotification;
import com.lorvemex.mfc.device.DeviceKey;
import com.lorvemex.mfc.location.LocationKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Adapter for the a map of topics against a list of notifications
 */
public class BroadcastFileListNotificationAdapter extends
		XmlAdapter<BroadcastFileListNotificationAdapter.AdaptedMap, Map<IEntity, List<IDataUpdateNotification>>> {

	@Override
	public Map<IEntity, List<IDataUpdateNotification>> unmarshal(AdaptedMap adaptedMap) throws Exception {
		Map<IEntity, List<IDataUpdateNotification>> map = 
			new HashMap<IEntity, List<IDataUpdateNotification>>();
		for(TopicNotifications entry : adaptedMap.entry) {
			// An entry whose topic equals an earlier one replaces it, so duplicate topics keep
			// only the last list.
			map.put(entry.topic, entry.notifications);
		}
		return map;
	}

	@Override
	public AdaptedMap marshal(Map<IEntity, List<IDataUpdateNotification>> v) throws Exception {
		AdaptedMap adaptedMap = new AdaptedMap();
		// A null map marshals to an AdaptedMap with an empty entry list rather than failing.
		if (v != null) {
			// Entries are written in the input map's iteration order.
			for(Map.Entry<IEntity, List<IDataUpdateNotification>> mapEntry : v.entrySet()) {
				TopicNotifications entry = new TopicNotifications();
				entry.topic = mapEntry.getKey();
				entry.notifications = mapEntry.getValue();
				adaptedMap.entry.add(entry);
			}
		}
		return adaptedMap;
	}
	
	public static class AdaptedMap {

		@XmlElement
		private List<TopicNotifications> entry = new ArrayList<TopicNotifications>();
	}
	
	public static class TopicNotifications {
		
		/**
		 * On read, the element name selects the class: deviceKey, locationKey or groupKey, or
		 * Topic's default element name for Topic.
		 */
		@XmlElements({
			@XmlElement(type=Topic.class),
			@XmlElement(name="deviceKey", type=DeviceKey.class),
			@XmlElement(name="locationKey", type=LocationKey.class),
			@XmlElement(name="groupKey", type=GroupKey.class)
		})
		private IEntity topic;
		/**
		 * Each notification is read back as a DataUpdateNotification instance.
		 */
		@XmlElement(type=DataUpdateNotification.class)
		private List<IDataUpdateNotification> notifications;
	}

}
