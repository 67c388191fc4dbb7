/*
 * Shared base for the sign-in list's row holders: it finds the R.id.title text view once per
 * inflated row and lets subclasses bind its text.
 */
package ru.fenvavo.basempos.signin.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ru.fenvavo.basempos.R;

/**
 * Абстракный класс, который инкапсулирует в себе операции общие для всех типов ячеек в
 * списке мерчант-пользователей.
 */
public abstract class AbstractUserListSectionViewHolder extends RecyclerView.ViewHolder {

    protected TextView titleTv;

    public AbstractUserListSectionViewHolder(View itemView) {
        super(itemView);
        titleTv = (TextView) itemView.findViewById(R.id.title);
    }

    public void bind(String title) {
        titleTv.setText(title);
    }

    /**
     * idColor is a resolved colour value passed to setTextColor, not a resource id; null keeps
     * whatever colour the view already has.
     */
    public void bind(String titile, Integer idColor) {
        if (idColor != null) {
            titleTv.setTextColor(idColor);
        }
        bind(titile);
    }
}
