/*
 * Feeds a RecyclerView with the converter's mixed header and user rows. Each row's getType chooses
 * both the layout inflated in onCreateViewHolder and the cast made in onBindViewHolder, so an
 * item's type must match its class. User rows are coloured by activation status.
 */
package ru.fenvavo.basempos.signin.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.basempos.R;

/**
 * Адаптер, который отвечает за отображение заголовков и мерчант-пользователей в списке, используемом
 * при авториазации.
 */
public class UsersAdapter extends RecyclerView.Adapter<AbstractUserListSectionViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Always a private copy of the caller's list, so later changes to that list do not reach the
     * adapter unless setUsersList is called.
     */
    private List<ListItem> items;

    public UsersAdapter(Context context, List<ListItem> items) {
        inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>(items);
    }

    @Override
    public AbstractUserListSectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbstractUserListSectionViewHolder holder;
        // Any type other than TYPE_HEADER gets the user layout.
        if (viewType == ListItem.TYPE_HEADER) {
            View itemView = inflater.inflate(R.layout.view_header, parent, false);
            holder = new HeaderItemViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.view_user, parent, false);
            holder = new UserItemViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(AbstractUserListSectionViewHolder viewHolder, int position) {
        int type = getItemViewType(position);
        // Headers bind only text; because they have their own view type, a header holder never
        // picks up a colour set on a user row.
        if (type == ListItem.TYPE_HEADER) {
            HeaderItem header = (HeaderItem) items.get(position);
            String title = header.getTitle();
            viewHolder.bind(title);
        } else {
            UserItem user = (UserItem) items.get(position);
            String title = user.getTitle();
            Integer color;
            // Users that are not activated get the notActivatedUser colour, and activated users
            // get colorPrimaryDark.
            if (!user.isActivated()) {
                color = inflater.getContext().getResources().getColor(R.color.notActivatedUser);
            } else {
                color = inflater.getContext().getResources().getColor(R.color.colorPrimaryDark);
            }
            viewHolder.bind(title, color);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    public void setUsersList(List<ListItem> items) {
        this.items = new ArrayList<>(items);
        // Redraws every row, since no finer change information is kept.
        notifyDataSetChanged();
    }
}
