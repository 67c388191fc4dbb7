package ru.fenvavo.basempos.vitrina;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.fenvavo.basempos.R;
import ru.fenvavo.basempos.transaction.OperationActivity;

/**
 * Result of a showcase order; its button leads back to the catalog root.
 */
public class VitrinaResultFragment extends VitrinaBaseFragment {

    public static String TAG = "vitrinaResultFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.vitrina_result_fragment, container, false);
        final OperationActivity activity = (OperationActivity) getActivity();
        root.findViewById(R.id.backToCatalogButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getVitrinaFragmentController().onBackPressed();
            }
        });
        return root;
    }
}
