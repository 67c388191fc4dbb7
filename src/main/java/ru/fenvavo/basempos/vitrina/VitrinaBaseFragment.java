/*
 * Base for the storefront fragments: it reports the VITRINA group type and leaves both visibility
 * hooks empty, and subclasses such as the category fragment override them.
 */
package ru.fenvavo.basempos.vitrina;

import android.support.v4.app.Fragment;

import ru.fenvavo.basempos.MyFragmentInterface;
import ru.fenvavo.basempos.transaction.OperationActivityFragments;

public class VitrinaBaseFragment extends Fragment implements MyFragmentInterface {

    @Override
    public OperationActivityFragments getFragmentGroupType() {
        return OperationActivityFragments.VITRINA;
    }

    @Override
    public void onFragmentBecomesVisible(boolean resetRequestList) {
    }

    @Override
    public void onFragmentHide() {

    }
}
