/*
 * Holds one weather location as strings: a fixed id plus name, latitude, longitude and address,
 * which only the five-argument constructor sets.
 */
package com.ralrefen.openlauncher.model;

/** A saved weather location; id "1" is the default one. */
public class LocationWeather {
    private final String id;
    private String name, latitude, longitude, address;

    /**
     * Leaves name, coordinates and address null, and with no setters they stay null.
     */
    public LocationWeather(String id) {
        this.id = id;
    }

    public LocationWeather(String id, String name, String latitude, String longitude, String address) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }
}
