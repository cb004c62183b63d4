package com.selrania.helper;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The time zones a user may choose: the region zones (Area/City) that java.util.TimeZone knows,
 * plus UTC. Aliases such as "Etc/GMT+3", "SystemV/..." or three-letter ids are left out.
 */
public final class DateFormats {

    private static final String REGION_ZONE =
            "(Africa|America|Antarctica|Asia|Atlantic|Australia|Europe|Indian|Pacific)/.+";

    public static final String[] ALLOWED_ZONE_IDS = allowedZoneIds();

    private DateFormats() {
    }

    private static String[] allowedZoneIds() {
        List<String> ids = new ArrayList<>();
        for (String id : TimeZone.getAvailableIDs()) {
            if (id.matches(REGION_ZONE) || id.equals("UTC")) {
                ids.add(id);
            }
        }
        return ids.toArray(new String[0]);
    }
}
