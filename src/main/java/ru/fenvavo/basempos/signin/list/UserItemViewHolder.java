package ru.fenvavo.basempos.signin.list;

import android.view.View;

/**
 * Реализация ViewHolder для ячеек эл-та списка, которые представляют мерчант-пользователя.
 */
public class UserItemViewHolder extends AbstractUserListSectionViewHolder {


    /**
     * Shows only the title. The adapter picks the color from the user's activation state.
     */
    public UserItemViewHolder(View itemView) {
        super(itemView);
    }


}
