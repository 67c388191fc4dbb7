/*
 * Shows one reconciliation operation as an HTML receipt in a WebView. onCreateView inflates the
 * layout, puts the host toolbar into a back-only state and finds the WebView; onViewCreated then
 * reads the operation from the "reconciliationOperation" argument, renders it with
 * CreateHTMLReceipt and loads the markup. The host must be a ToolbarActivity, and the fragment
 * must be created with that argument.
 */
package ru.fenvavo.basempos.reconciliation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.util.CreateHTMLReceipt;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReconciliationOperation;

public class ShowReconcilationFragment extends Fragment {

    private WebView webView;
    private ReconciliationOperation reconciliationOperation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_reconciliation, container, false);

        ((ToolbarActivity) getActivity()).hideCallIcon();
        ((ToolbarActivity) getActivity()).clearLeftMenu();
        ((ToolbarActivity) getActivity()).addBackIcon();
        ((ToolbarActivity) getActivity()).removeIconFromCenter();
        ((ToolbarActivity) getActivity()).setCenterToolbarTitleText("");

        webView = (WebView) view.findViewById(R.id.actions_holder);
        reconciliationOperation = new ReconciliationOperation();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        reconciliationOperation = (ReconciliationOperation) getArguments().getSerializable("reconciliationOperation");
        webView.getSettings().setJavaScriptEnabled(true);
        // The markup is passed as a string, with the content type set to HTML in UTF-8.
        webView.loadData(new CreateHTMLReceipt().create(reconciliationOperation), "text/html; charset=utf-8", "UTF-8");

    }

    @Override
    public void onStart() {
        super.onStart();
        // The activity window resizes when the soft keyboard appears while this fragment is
        // started.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }
}
