/*
 * Turns merchant users into the flat, sectioned row list that the sign-in screen shows. Both
 * public entry points go through baseConvert. It can filter by title, then splits users by their
 * multi-merchant flag and sorts each group by title. The multi-merchant group comes before the
 * current-merchant group. Section headers are added only when a Context was set beforehand,
 * because their text comes from string resources.
 */
package ru.fenvavo.basempos.signin.list;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ru.fenvavo.basempos.R;
import ru.fenvavo.mpos.service.data.dynamic.objects.MerchantUser;

/**
 * Вспомогательный класс, который отвечает за понименование списка мертчанд-пользователей к виду,
 * необходимому для UI.
 */
public final class MerchantUsersListConverter {
    /**
     * Optional: while it is null, conversion still works but produces user rows without any header
     * rows.
     */
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public List<ListItem> convert(List<MerchantUser> in) {
        return baseConvert(in, null, false);
    }

    public List<ListItem> convertAndFilter(List<MerchantUser> in, String query) {
        return baseConvert(in, query, true);
    }

    /**
     * Null or empty input yields an empty list. Example: users b (multi), a (single) and c (multi)
     * give [multi header, b, c, current header, a] with a context set, and [b, c, a] without one.
     */
    private List<ListItem> baseConvert(List<MerchantUser> in, String query, boolean filter) {
        List<ListItem> out = new ArrayList<>();
        if (in != null && !in.isEmpty()) {
            List<UserItem> multimerchantUsers = new ArrayList<>();
            List<UserItem> notMultimerchantUsers = new ArrayList<>();
            for (MerchantUser m : in) {
                // When filtering, the user's title is lowercased and the user is kept only if that
                // title contains query exactly as passed in.
                if (filter && filter && !m.getTitle().toLowerCase().contains(query)) {
                    continue;
                }
                UserItem userItem = new UserItem.Builder()
                        .title(m.getTitle())
                        .destination(m.getDestination())
                        .activated(m.getAuth())
                        .multimerchant(m.getMultiMerchant())
                        .email(m.getEmail())
                        .phone(m.getPhone())
                        .login(m.getLogin())
                        .build();
                if (m.getMultiMerchant()) {
                    multimerchantUsers.add(userItem);
                } else {
                    notMultimerchantUsers.add(userItem);
                }
            }

            if (multimerchantUsers.size() > 0) {
                multimerchantUsers = sort(multimerchantUsers);
                if (context != null) {
                    out.add(new HeaderItem(context.getString(R.string.multi_merchant_header)));
                }
                out.addAll(multimerchantUsers);
            }
            if (notMultimerchantUsers.size() > 0) {
                notMultimerchantUsers = sort(notMultimerchantUsers);
                if (context != null) {
                    out.add(new HeaderItem(context.getString(R.string.current_merchant_header)));
                }
                out.addAll(notMultimerchantUsers);
            }
        }
        return out;
    }

    /**
     * Sorts in place with String.compareTo on titles, so ordering is case-sensitive (uppercase
     * before lowercase), and returns the same list instance.
     */
    private List<UserItem> sort(List<UserItem> list) {
        if (list != null && !list.isEmpty()) {
            Collections.sort(list, new Comparator<UserItem>() {
                @Override
                public int compare(UserItem o1, UserItem o2) {
                    return o1.getTitle().compareTo(o2.getTitle());
                }
            });
        }
        return list;
    }
}
