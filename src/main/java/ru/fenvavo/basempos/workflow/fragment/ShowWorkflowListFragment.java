/*
 * Builds the list from a copy of the transaction manager's payment workflows and maps each tapped
 * position back into that copy. A tap starts a step-parameter request whose callbacks post their
 * UI work through runOnUiThread. On success the callback dismisses the dialog and asks the
 * controller to open the filling form. On a failed result or a wrong API call the callback opens
 * an error dialog, and on an authorization failure it expires the session.
 * onFragmentBecomesVisible only rebuilds the activity toolbar and runs safely while detached.
 */
package ru.fenvavo.basempos.workflow.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.SessionExpiringInitializator;
import ru.fenvavo.basempos.signin.ShowUsersFragment;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.transaction.operations.ShowTransactionsFragment;
import ru.fenvavo.basempos.workflow.list.WorkflowAdapter;
import ru.fenvavo.mpos.library.external.transactions.GetStepParamsCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowParameter;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Список платежных сценариев (услуг). Выбранный сценарий запрашивает у сервера параметры своего
 * шага и открывает форму их заполнения.
 */
public class ShowWorkflowListFragment extends WorkflowFragment {

    private RecyclerView recyclerView;
    private View noWorkflowHolder;
    /**
     * Replaced in onViewCreated by a copy. The adapter and the click handler share this same list,
     * so a position from the list always indexes the item shown.
     */
    private List<WorkFlow> workflowList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_workflow_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.workflow_list);
        noWorkflowHolder = view.findViewById(R.id.no_workflow_holder);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the host is OperationActivity; any other host throws ClassCastException here.
        OperationActivity activity = (OperationActivity) getActivity();
        List<WorkFlow> workflows = activity.getCurrentApplication().getMposClientInterface().getTransactionManager().getPaymentWorkFlow();
        // A null list from the manager becomes an empty list, which makes the empty-state holder
        // visible below.
        workflowList = workflows == null ? new ArrayList<WorkFlow>() : new ArrayList<>(workflows);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new WorkflowAdapter(activity, workflowList));
        recyclerView.addOnItemTouchListener(new ShowUsersFragment.RecyclerTouchListener(activity, recyclerView,
                new ShowTransactionsFragment.ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // Positions outside the copied list, such as a negative one, are ignored
                        // instead of throwing.
                        if (position >= 0 && position < workflowList.size()) {
                            requestStepParams(workflowList.get(position));
                        }
                    }
                }));
        noWorkflowHolder.setVisibility(workflowList.isEmpty() ? View.VISIBLE : View.GONE);

        // Repeated here because the call made after the commit ran before this fragment was
        // attached.
        onFragmentBecomesVisible(false);
    }

    @Override
    public void onFragmentBecomesVisible(boolean resetRequestList) {
        OperationActivity activity = (OperationActivity) getActivity();
        // getActivity returns null once the fragment is detached, so the toolbar is only changed
        // while attached.
        if (activity != null) {
            activity.setCenterToolbarTitleText(getString(R.string.workflow_tab_name));
            activity.clearLeftMenu();
            activity.addSettingsIcon();
            activity.showCallIcon();
        }
    }

    private void requestStepParams(final WorkFlow workFlow) {
        final OperationActivity activity = (OperationActivity) getActivity();
        // Shown before the request. On success, dismissDialogPlus is called before the form opens.
        activity.showProgressDialog();
        activity.getCurrentApplication().getMposClientInterface().getTransactionManager().getPaymentStepParams(workFlow.getStep(),
                new GetStepParamsCallbackHandler<Result>() {
                    @Override
                    public void onStepParamsReceived(final List<WorkFlowParameter> parameters) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.dismissDialogPlus();
                                // controller is an inherited field; it receives both the chosen
                                // workflow and the parameters the server returned.
                                controller.showWorkflowFillingFragment(workFlow, parameters);
                            }
                        });
                    }

                    @Override
                    public void onCompleted(final Result result) {
                        // Only a non-successful result opens a dialog; a successful one leaves the
                        // UI work to onStepParamsReceived.
                        if (result.getResultType() != ResultType.SUCCESSFUL) {
                            showError(activity, result.getDescription());
                        }
                    }

                    @Override
                    public void notAuthorized() {
                        // An expired session goes to SessionExpiringInitializator, and no error
                        // dialog is shown here.
                        SessionExpiringInitializator.expire();
                    }

                    @Override
                    public void onRepeat(final int count) {
                        // The retry count reaches setRepeatCount on the UI thread, because
                        // callbacks may arrive on another thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.setRepeatCount(count);
                            }
                        });
                    }

                    @Override
                    public void onWrongApiCalled() {
                        showError(activity, activity.getString(R.string.wrong_api_called));
                    }
                });
    }

    /**
     * Can be called from any thread because the dialog is built on the UI thread. Both button
     * listeners are the same dismiss action, and the dialog title is the workflow tab name.
     */
    private void showError(final OperationActivity activity, final String description) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View.OnClickListener dismiss = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.dismissDialogPlus();
                    }
                };
                activity.showErrorDialog(activity.getString(R.string.workflow_tab_name), description, true, dismiss, dismiss);
            }
        });
    }
}
