package ru.fenvavo.basempos.signin.list;

/**
 * Абстракция, которая описывает любой эл-т списка мерчант-пользователей.
 */
public abstract class ListItem {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_USER = 1;

    /**
     * Returns TYPE_HEADER or TYPE_USER, which the adapter uses as the view type.
     */
    public abstract int getType();
}
