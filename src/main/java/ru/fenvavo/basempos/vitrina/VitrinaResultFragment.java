package ru.fenvavo.basempos.vitrina;

/**
 * Result of a showcase order. VitrinaFragmentController names it by its tag; nothing shows it yet
 * (showResultFragment is empty).
 */
public class VitrinaResultFragment extends VitrinaBaseFragment {

    public static String TAG = "vitrinaResultFragment";
}
