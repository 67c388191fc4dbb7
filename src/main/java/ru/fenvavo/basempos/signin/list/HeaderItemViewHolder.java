package ru.fenvavo.basempos.signin.list;

import android.view.View;

/**
 * Реализация ViewHolder для ячеек эл-та списка, которые являются заголовками.
 */
public class HeaderItemViewHolder extends AbstractUserListSectionViewHolder {

    /**
     * Adds nothing to the base holder, because header rows only show a title.
     */
    public HeaderItemViewHolder(View itemView) {
        super(itemView);
    }
}
