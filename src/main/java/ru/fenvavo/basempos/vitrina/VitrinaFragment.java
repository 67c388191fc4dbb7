/*
 * Header fragment for the storefront: it inflates a title bar, lets callers show it, hide it or
 * set its text, and maps toolbar button indexes to activity actions. The title and container views
 * are found in onCreateView, so showTitle, hideTitle and setTitle need the view to exist first.
 */
package ru.fenvavo.basempos.vitrina;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.vitrina.gui.ToolbarClickListener;

/*
Фрагмент заголовка витрины, обрабатывает нажатия кнопок панели инструментов
 */
public class VitrinaFragment extends VitrinaBaseFragment implements ToolbarClickListener {

    public static String TAG = "vitrinaTitleFragment";

    private static FragmentDataHolder dataHolder;

    private Context context;

    private Fragment fragmentContext;

    private boolean firstLaunch = true;

    private String tag = "ShadowLibrary";

    private OperationActivity activity;

    private TextView title;

    private LinearLayout titleContainer;

    /*
    Данный метод возвращает view который будет добавлен в корень контейнера

    \param container - указатель на контейнер для view
    \param savedInstanceState - указатель на свойства сохраненного экземпляра
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //получаем главный контейнер
        View view = inflater.inflate(R.layout.fragment_vitrina, container, false);
        //точка входа в операции
        activity = (OperationActivity) getActivity();
        //получаем контекст фрагмента
        fragmentContext = this;
        context = view.getContext();
        // Reassigns activity from the view's context, so the cast requires that context to be an
        // OperationActivity.
        activity = (OperationActivity)context;
        //формируем наш тайтл

        title = (TextView) view.findViewById(R.id.headTitle);
        titleContainer = (LinearLayout) view.findViewById(R.id.vitrinaHead);
        return view;
    }

    /**
     * showTitle and hideTitle toggle the whole header container, not just the title text.
     */
    public void showTitle(){
        titleContainer.setVisibility(View.VISIBLE);
    }

    public void hideTitle(){
        titleContainer.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Needs onCreateView to have run, because title is null before that.
     */
    public void setTitle(String title_name){
        title.setText(title_name);
    }

    /**
     * Maps toolbar indexes: 0 goes back, 1 opens settings, 2 shows the shopping cart dialog and 3
     * shows the call dialog; any other value does nothing.
     */
    @Override
    public void onClick(int item) {
        switch (item) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                activity.startSettings();
                break;
            case 2:
                activity.getVitrinaFragmentController().showShoppingCartDialog();
                break;
            // This case has no break because it is the last one in the switch.
            case 3:
                activity.showCallDialog();
        }
    }
}
