package com.quadevio.abalarmobile.businessLayer.webServices.models.transport;

/**
 * A stop shown in the stops list: the direction label (way) and the stop name. Built by the
 * adapter from a StopInfo, not read from JSON.
 */
public class StopName {

    private String way;
    private String name;

    public StopName(String way, String name) {
        this.way = way;
        this.name = name;
    }

    public String getWay() {
        return way;
    }

    public String getName() {
        return name;
    }
}
