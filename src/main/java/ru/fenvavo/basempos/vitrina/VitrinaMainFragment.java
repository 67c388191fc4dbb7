/*
 * Hosts the vitrina layout inside an OperationActivity. On its first start it asks the activity's
 * VitrinaFragmentController to add the title and category fragments into their containers and
 * registers itself as the controller's main fragment. The firstLaunch flag, cleared in onStart,
 * makes later onCreateView calls return the view inflated the first time instead of the new one.
 */
package ru.fenvavo.basempos.vitrina;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.ToolbarActivity;
import ru.fenvavo.basempos.transaction.OperationActivity;
import ru.fenvavo.basempos.transaction.OperationActivityFragments;

public class VitrinaMainFragment extends VitrinaBaseFragment
{
    public static String TAG = "vitrinaMainFragment";

    private boolean firstLaunch = true;
    private ViewGroup mainContainer;
    private OperationActivity activity;
    private String serverUrl;
    private Context context;
    private View mainView;
    /**
     * Set when the view is destroyed and cleared at the end of every onStart.
     */
    private boolean wasDestroy = false;
    private Fragment fragmentContext;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        View main = inflater.inflate(R.layout.vitrina_main, container, false);
        ViewGroup.LayoutParams params = main.getLayoutParams();
        context = main.getContext();
        activity = ((OperationActivity) getActivity());
        mainContainer = container;
        // Reuse the view created on the first launch
        if (!firstLaunch)
        {
            mainView.setLayoutParams(params);
            return mainView;
        }
        mainView = main;
        return main;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Restores the call icon on the activity, which must be a ToolbarActivity, once the vitrina
     * view is torn down.
     */
    @Override
    public void onDestroyView()
    {
        wasDestroy = true;
        super.onDestroyView();
        ((ToolbarActivity)getActivity()).showCallIcon();
    }

    @Override
    public void onStart()
    {
        // Pan mode keeps the layout size when the soft keyboard opens; it is set before the base
        // onStart runs.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onStart();
        if (firstLaunch)
        {
            firstLaunch = false;
            // The title goes in first and the category list second, so the category fragment ends
            // up as the controller's current body fragment.
            activity.getVitrinaFragmentController().initFragment(R.id.vitrinaFragment, VitrinaFragment.TAG);
            activity.getVitrinaFragmentController().initFragment(R.id.vitrinaBody, VitrinaCategoryFragment.TAG);
            activity.getVitrinaFragmentController().setMainFragment(this);
            // If the controller was already marked visible, showing is run again so the timer
            // starts and the toolbars swap with the fragments in place.
            if (activity.getVitrinaFragmentController().getVisibility())
            {
                activity.getVitrinaFragmentController().setVisibility(true);
            }
        }
        else
        {
            if (wasDestroy)
            {

            }
        }
        wasDestroy = false;

    }

    @Override
    public OperationActivityFragments getFragmentGroupType()
    {
        return OperationActivityFragments.VITRINA;
    }

    @Override
    public void onFragmentHide()
    {

    }

    @Override
    public void onFragmentBecomesVisible(boolean resume)
    {
        if(firstLaunch)
        {

        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }
}
