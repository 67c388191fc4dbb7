/*
 * Fetches the merchant's users from the server, shows them as a list the user can filter with a
 * search field, and on a tap opens sign-in or activation for the chosen user. onStart sends the
 * request once per start, since onStop clears the flag. The callbacks onListOfUsersRequested and
 * onCompleted then switch between the list and the "no users" view. usersList keeps the raw server
 * data and every filter is rebuilt from it. itemsList mirrors the rows the adapter shows, so a
 * tapped position maps back to the right item. Each tap starts the next activity and finishes the
 * host activity.
 */
package ru.fenvavo.basempos.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.basempos.BaseActivity;
import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.activation.ActivationActivity;
import ru.fenvavo.basempos.activation.data.UserInfo;
import ru.fenvavo.basempos.signin.list.ListItem;
import ru.fenvavo.basempos.signin.list.MerchantUsersListConverter;
import ru.fenvavo.basempos.signin.list.UserItem;
import ru.fenvavo.basempos.signin.list.UsersAdapter;
import ru.fenvavo.basempos.transaction.operations.ShowTransactionsFragment;
import ru.fenvavo.mpos.library.external.authorization.GetMerchantUsersCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.MerchantUser;
import ru.fenvavo.mpos.service.result.Result;

public class ShowUsersFragment extends Fragment implements GetMerchantUsersCallbackHandler<Result>,
        android.widget.SearchView.OnQueryTextListener {

    //Данные о пользователях
    private Serializable lastUserInfo;
    /**
     * Login text handed over by SignInMainFragment's change-user button; the tap handler matches
     * it against full names to pass that user's details to activation.
     */
    private String lastUserName;
    /**
     * Replaced as a whole on each successful response; filtering always starts from this full
     * list, never from the filtered rows.
     */
    private List<MerchantUser> usersList = new ArrayList<>();
    //Данные для отображения
    private List<ListItem> itemsList = new ArrayList<>();
    //Представления
    private UsersAdapter adapter;
    private RecyclerView recyclerView;
    private RelativeLayout usersListHolder;
    private RelativeLayout noUsersHolder;
    private TextView noUsersTv;
    //SearchView
    private android.widget.SearchView searchView;
    private RelativeLayout searchNotFound;
    //Был ли уже запрошен список пользователей
    private boolean usersHasBeenRequested = false;

    /**
     * Builds list rows from MerchantUser lists; its context is set in onViewCreated before the
     * first conversion.
     */
    private final MerchantUsersListConverter converter = new MerchantUsersListConverter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_show_users, container, false);

        usersListHolder = (RelativeLayout) view.findViewById(R.id.users_list_holder);
        noUsersHolder = (RelativeLayout) view.findViewById(R.id.no_users_holder);
        noUsersTv = (TextView) view.findViewById(R.id.no_users_tv);
        recyclerView = (RecyclerView) view.findViewById(R.id.users_list);
        searchView = (android.widget.SearchView) view.findViewById(R.id.search);
        searchNotFound = (RelativeLayout) view.findViewById(R.id.not_found);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before convert below, which builds the rows.
        converter.setContext(getActivity());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows start from whatever usersList holds now, which is empty on first creation until the
        // server response arrives.
        adapter = new UsersAdapter(getActivity(), converter.convert(usersList));

        recyclerView.setAdapter(adapter);

        // Taps and long presses both reach this listener through RecyclerTouchListener, with the
        // row's position.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),
                recyclerView, new ShowTransactionsFragment.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // itemsList is replaced together with the adapter data in onQueryTextChange and
                // onListOfUsersRequested, so the same position points at the same row; rows that
                // are not UserItem are ignored.
                ListItem item = itemsList.get(position);
                //Если элемент - пользователь
                if (item instanceof UserItem) {
                    UserItem userItem = (UserItem) item;

                    // Empties the search text without submitting it.
                    searchView.setQuery("", false);

                    Intent intent;

                    // SignInActivity reads these two extras in afterToolbarCreated as the user's
                    // name and destination.
                    if (userItem.isActivated()) {
                        intent = new Intent(getActivity(), SignInActivity.class);
                        intent.putExtra(SignInActivity.BUNDLE_LAST_ACTIVATED_USER_TITLE, userItem.getTitle());
                        intent.putExtra(SignInActivity.BUNDLE_LAST_ACTIVATED_USER_DESTINATION, userItem.getDestination());
                    } else {
                        intent = new Intent(getActivity(), ActivationActivity.class);
                        intent.putExtra("Email", userItem.getEmail());
                        intent.putExtra("Phone", userItem.getPhone());
                        intent.putExtra("Login", userItem.getLogin());
                        intent.putExtra("is user fragment", true);

                        //Ищем в полученном списке последнего пользователя по fullname
                        //и передаём информацию о нём.
                        //Если пользователь не найден, эта информация не передаётся
                        if (lastUserName != null) {
                            // The loop does not stop at a match, so if several users share the
                            // full name the last one wins, because each putExtra overwrites the
                            // same key; null users and null names are skipped.
                            for (MerchantUser user : usersList) {
                                if (user != null && user.getFullName() != null) {
                                    if (user.getFullName().equals(lastUserName)) {
                                        UserInfo userInfo = new UserInfo(user.getFullName(), user.getDestination());
                                        intent.putExtra("LastActivateUser", userInfo);
                                    }
                                }
                            }
                        }
                    }

                    //Если есть проблемная транзакция, и выбранный юзер не соответствует последнему активированному,
                    //То просто чистим транзакцию
                    if (((BaseActivity) getActivity()).getCurrentApplication().getMposClientInterface().getTransactionManager().isExistFailTransaction()) {
                        // If the host's current name and destination both equal the tapped user's,
                        // the failed transaction is kept; otherwise it is cleared on all readers
                        // first. Every branch then starts the intent and finishes the host.
                        if (!(((SignInActivity) getActivity()).getName().equals(userItem.getTitle()) &&
                                ((SignInActivity) getActivity()).getDestination().equals(userItem.getDestination()))) {
                            ((BaseActivity) getActivity()).getCurrentApplication().getMposClientInterface().getTransactionManager().clearLastTransactionInformationAllReaders();
                            getActivity().startActivity(intent);
                            getActivity().finish();
                        } else {
                            getActivity().startActivity(intent);
                            getActivity().finish();
                        }
                    } else {
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    }

                }
            }
        }));

        // Each text change now refilters through onQueryTextChange.
        searchView.setOnQueryTextListener(this);

    }


    @Override
    public void onStart() {

        ((ToolbarActivity) getActivity()).clearLeftMenu();
        ((ToolbarActivity) getActivity()).addBackIcon();
        ((ToolbarActivity) getActivity()).setCenterToolbarTitleText("Список пользователей");
        super.onStart();

        //Получение списка пользователей с сервера
        if (!usersHasBeenRequested) {
            ((BaseActivity) getActivity()).getCurrentApplication().getMposClientInterface().cancel();
            // Cleared again in onStop, so the list is fetched anew every time the fragment is
            // started; the cancel call above drops any request still running on the client before
            // this one.
            usersHasBeenRequested = true;


            ((BaseActivity) getActivity()).showProgressDialog();

            ((BaseActivity) getActivity()).getCurrentApplication().getMposClientInterface().
                    getAuthorizationManager().getMerchantUsers(this, 1000, 0);

            // Arguments are read only when a request is sent; SignInMainFragment fills them with
            // the login text.
            Bundle bundle = getArguments();
            if (bundle != null) {
                lastUserName = bundle.getString(SignInMainFragment.BUNDLE_USER_LAST_NAME);
                lastUserInfo = bundle.getSerializable("LastActivateUser");
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Allows the next onStart to request the list again.
        this.usersHasBeenRequested = false;

        InputMethodManager imm = (InputMethodManager) getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard opened by the search field, using its window token.
        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to SearchView's default handling; filtering already
        // happens on each change.
        return false;
    }

    //Строчка запроса изменена
    @Override
    public boolean onQueryTextChange(String s) {
        s = s.toLowerCase();
        // Each change filters the full usersList again, so deleting characters widens the result;
        // for example, going from "ab" back to "a" brings back rows that "ab" had hidden.
        List<ListItem> filteredList = converter.convertAndFilter(usersList, s);
        // Copy kept for the tap handler's position lookup.
        itemsList = new ArrayList<>(filteredList);
        adapter.setUsersList(filteredList);

        // No match shows the not-found view; INVISIBLE rather than GONE keeps the list's layout
        // space.
        if (filteredList.isEmpty()) {
            searchNotFound.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        } else {
            searchNotFound.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        return true;
    }

    //Пользователи были успешно получены
    @Override
    public void onListOfUsersRequested(List<MerchantUser> users) {
        ((BaseActivity) getActivity()).dismissDialogPlus();
        // A response, even an empty list, shows the list view; the "no users" view belongs to
        // onCompleted.
        usersListHolder.setVisibility(View.VISIBLE);
        noUsersHolder.setVisibility(View.INVISIBLE);
        usersList = new ArrayList<>(users);
        // Rows are rebuilt from the whole list, whatever query the search field holds.
        List<ListItem> updatedItemsList = converter.convert(usersList);
        itemsList = new ArrayList<>(updatedItemsList);
        adapter.setUsersList(updatedItemsList);
    }

    //Повторная отправка запроса
    @Override
    public void onRepeat(int i) {
        ((BaseActivity) getActivity()).setRepeatCount(i);
    }

    //Отсутствие пользователей
    @Override
    public void onCompleted(Result result) {
        ((BaseActivity) getActivity()).dismissDialogPlus();
        // Hides the list and shows the "no users" message after closing the progress dialog.
        usersListHolder.setVisibility(View.INVISIBLE);
        noUsersHolder.setVisibility(View.VISIBLE);
        noUsersTv.setVisibility(View.VISIBLE);
    }


    @Override
    public void onWrongApiCalled() {

    }


    /**
     * Turns touches on list rows into ClickListener.onClick calls carrying the row view and its
     * position. Each event goes through a GestureDetector; a single tap makes it return true on
     * the release, and a long press is reported from the detector's own callback.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ShowTransactionsFragment.ClickListener clickListener;

        public RecyclerTouchListener(Context context,
                                     final RecyclerView recyclerView, final ShowTransactionsFragment.ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent report true for a tap's
                    // release, which triggers the click in onInterceptTouchEvent.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A long press counts as a click as well, on the row under the press point.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Never intercepts, so scrolling and the row views still receive every event.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

}
