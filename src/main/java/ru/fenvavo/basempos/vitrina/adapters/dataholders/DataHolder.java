package ru.fenvavo.basempos.vitrina.adapters.dataholders;

/**
 * Tag of a list row: the adapter position it shows, its item id and its row type (1 category,
 * 2 product).
 */
public class DataHolder {
    private int position = -1;
    private long id;
    private int type = -1;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
