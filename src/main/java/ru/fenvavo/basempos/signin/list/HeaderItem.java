/*
 * Group header row in the user list, where getType returns TYPE_HEADER to tell it apart from user
 * rows.
 */
package ru.fenvavo.basempos.signin.list;

/**
 * Заголовок группы в списке мерчант-пользователей.
 */
public class HeaderItem extends ListItem {
    private final String title;

    public HeaderItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return TYPE_HEADER;
    }
}
