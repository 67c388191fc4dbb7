/*
 * Keeps a back stack of workflow screens for one tab, plus the data the user enters while moving
 * through them. Construction and reset put the workflow list screen at the bottom of the stack.
 * Showing the filling screen stores the chosen workflow and its parameters before pushing, and
 * showing the amount screen clears the stored amount before pushing. Every push or pop swaps the
 * new stack top into the container through the owner's child fragment manager and then tells it
 * that it is visible. One WorkflowData instance lives as long as the controller and is shared with
 * the screens.
 */
package ru.fenvavo.basempos.workflow;

import java.util.List;
import java.util.Stack;

import ru.fenvavo.basempos.workflow.data.WorkflowData;
import ru.fenvavo.basempos.workflow.fragment.ShowWorkflowListFragment;
import ru.fenvavo.basempos.workflow.fragment.WorkflowEnterAmountFragment;
import ru.fenvavo.basempos.workflow.fragment.WorkflowFillingFragment;
import ru.fenvavo.basempos.workflow.fragment.WorkflowFragment;
import ru.fenvavo.basempos.workflow.fragment.WorkflowTabFragment;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowParameter;

public class WorkflowFragmentController {
    private WorkflowTabFragment owner;
    private int containerId;
    private Stack<WorkflowFragment> fragmentStack;


    // Workflow data
    private WorkflowData workflowData;

    public WorkflowFragmentController(WorkflowTabFragment owner, int containerId) {
        this.owner = owner;
        this.containerId = containerId;

        fragmentStack = new Stack<>();
        workflowData = new WorkflowData();

        addInitialFragment();
    }

    public void reset() {
        // Clearing before adding the list screen leaves it as the only entry, so canPop is false
        // until another screen is pushed.
        fragmentStack.clear();
        workflowData.clear();
        addInitialFragment();
    }


    private void addInitialFragment() {
        ShowWorkflowListFragment showWorkflowListFragment = new ShowWorkflowListFragment();
        fragmentStack.push(showWorkflowListFragment);
    }

    public void showWorkflowFillingFragment(WorkFlow workFlow, List<WorkFlowParameter> workFlowParameterList) {
        WorkflowFillingFragment workflowFillingFragment = new WorkflowFillingFragment();
        workflowData.setNewWorkflowData(workFlow, workFlowParameterList);
        addFragment(workflowFillingFragment);
    }

    public void showWorkflowEnterAmountFragment() {
        WorkflowEnterAmountFragment workflowEnterAmountFragment = new WorkflowEnterAmountFragment();
        // Nulled before the push, so a forward entry into the amount screen never shows an amount
        // typed on an earlier visit.
        workflowData.setWorkflowEnteredAmount(null);
        addFragment(workflowEnterAmountFragment);
    }

    public void showFragment() {
        showCurrentFragment();
    }

    public void popFragment() {
        // Callers are expected to check canPop first, which keeps at least the list screen
        // underneath.
        fragmentStack.pop();
        showCurrentFragment();
    }

    public void addFragment(WorkflowFragment fragment) {
        fragmentStack.push(fragment);
        showCurrentFragment();
    }

    public boolean canPop() {
        // Needs more than one entry so the bottom list screen is never popped, and the tab itself
        // must be the one currently shown.
        return owner.isVisibleNow() && fragmentStack.size() > 1;
    }

    private void showCurrentFragment() {
        replaceFragment(fragmentStack.peek());
    }

    private void replaceFragment(WorkflowFragment fragment) {
        owner.getChildFragmentManager().beginTransaction()
                .replace(containerId, fragment)
                .commit();

        // Called right after commit, which runs asynchronously, so the fragment's view may not
        // exist yet; the workflow screens therefore also call this from their own onViewCreated.
        fragment.onFragmentBecomesVisible(false);
    }


    public WorkflowData getWorkflowData() {
        return workflowData;
    }
}
