package com.ralrefen.openlauncher.model;

/** A control-center row: enabled (status 1) or in the "more" list (status 0), at a position. */
public class ControlCenterItem {
    private final int id;
    private final int status;
    private final String name;

    /**
     * Rows are built with the id, status and name they are shown with; none of these change
     * afterwards.
     */
    public ControlCenterItem(int id, int position, int status, String name) {
        this.id = id;
        this.status = status;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }
}
