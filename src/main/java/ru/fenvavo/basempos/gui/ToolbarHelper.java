/*
 * Holds the views of a toolbar's left, centre and right areas and manages the centre and right
 * menus by inflating menu resources into their ActionMenuViews. The change methods replace an
 * area's menu and record the resource id. The save methods snapshot that id and visibility (for
 * the centre also the title text and its visibility) into a per-area InstanceSaver capped at two
 * entries. The load methods reapply the newest snapshot without removing it, so repeated loads
 * restore the same state until another save.
 */
package ru.fenvavo.basempos.gui;

import android.app.Activity;
import android.support.annotation.MenuRes;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

public class ToolbarHelper {

    /**
     * Supplies the menu inflater for the change methods.
     */
    private Activity activity;

    private Toolbar toolbar;

    // параметры левой области тулбара
    private ActionMenuView leftAmv; // left/right area action menu view 1L ... 1R
    private TextView leftMenuHintTv; // left/right area text 2L ... 2R
    /**
     * Null until set; the left area has no change, save or load method here.
     */
    private Integer leftIcon;

    // параметры центральной области тулбара
    private ActionMenuView centerAmv; // center area action menu view 1С
    private TextView centerTitleText; // center area text 2C
    private Integer centerIcon;

    // параметры правой области тулбара
    private ActionMenuView rightAmv; // right area action menu view 1R
    /**
     * Null until changeRightIcon runs; saveRightIcon does nothing while it is null.
     */
    private Integer rightIcon;

    // максимальная длина очереди сохраненных состояний
    private int maxQueueLength = 2;
    private InstanceSaver<SavedRightIconInstance> rightIconInstanceSaver = new InstanceSaver<>(maxQueueLength);
    private InstanceSaver<SavedCenterInstance> centerIconInstanceSaver = new InstanceSaver<>(maxQueueLength);
    private InstanceSaver<SavedRightIconInstance> leftIconInstanceSaver = new InstanceSaver<>(maxQueueLength);

    /**
     * Only stores references and inflates nothing, so the drawable methods need a change method to
     * run first.
     */
    public ToolbarHelper(Activity activity,
                         Toolbar toolbar, ActionMenuView leftAmv, TextView leftMenuHintTv,
                         ActionMenuView centerAmv, TextView centerTitleText,
                         ActionMenuView rightAmv) {
        this.toolbar = toolbar;
        this.leftAmv = leftAmv;
        this.leftMenuHintTv = leftMenuHintTv;

        this.centerAmv = centerAmv;
        this.centerTitleText = centerTitleText;

        this.rightAmv = rightAmv;

        this.activity = activity;
    }

    /**
     * The menu is cleared first because inflating adds items to what is already there.
     */
    public void changeRightIcon(@MenuRes int menuId) {
        rightIcon = menuId;
        final Menu menu = rightAmv.getMenu();
        menu.clear();
        activity.getMenuInflater().inflate(menuId, menu);
    }

    /**
     * Adds a snapshot only if the history is empty or the newest one differs in icon or
     * visibility. Example: save A visible, then save again unchanged, and nothing is added. Change
     * to B and save gives [A, B]; change to C and save gives [B, C] with A dropped.
     */
    public void saveRightIcon() {
        if (rightIcon != null) {
            if (rightIconInstanceSaver.getSize() == 0
                    || !rightIconInstanceSaver.load().checkSame(rightIcon, rightAmv.getVisibility())) {
                // добавляем в массив сохраненных значений текущие настройки правой секции тулбара
                rightIconInstanceSaver.save(new SavedRightIconInstance(rightIcon, rightAmv.getVisibility()));
            }
        }
    }

    /**
     * Item 0 must exist, so a menu with at least one item has to be inflated first. Only that
     * item's icon changes, not rightIcon, so a later load re-inflates the resource and brings back
     * its own icon.
     */
    public void changeRightIconDrawable(int drawableId) {
        // устанавливаем иконку в меню
        Menu menu = rightAmv.getMenu();
        MenuItem rightItem = menu.getItem(0);
        rightItem.setIcon(drawableId);
    }

    /**
     * With an empty history this does nothing. Otherwise it re-inflates the saved menu and
     * reapplies the section's visibility.
     */
    public void loadRightIcon() {
        // если очередь не пуста
        if (rightIconInstanceSaver.getSize() != 0) {
            // устанавливаем свойства правой иконки тулбара из очереди
            SavedRightIconInstance savedRightIconInstance = rightIconInstanceSaver.load();

            // устанавливаем иконку из массива в тулбар
            changeRightIcon(savedRightIconInstance.getIcon());
            // устанавливаем настройки видимости секции из массива
            setVisibility(rightAmv, savedRightIconInstance.getSectionVisibility());
        }
    }

    public void changeCenterIcon(@MenuRes int menuId) {
        centerIcon = menuId;
        final Menu menu = centerAmv.getMenu();
        menu.clear();
        activity.getMenuInflater().inflate(menuId, menu);
    }

    /**
     * Like saveRightIcon, but a snapshot also counts as different when the title text or its
     * visibility changed; the text is compared as a string.
     */
    public void saveCenterIcon() {
        if (centerIcon != null) {
            if (centerIconInstanceSaver.getSize() == 0
                    || !centerIconInstanceSaver.load().checkSame(centerIcon, centerAmv.getVisibility(), centerTitleText.getText().toString(), centerTitleText.getVisibility())) {
                // добавляем в массив сохраненных значений текущие настройки центральной секции тулбара
                centerIconInstanceSaver.save(new SavedCenterInstance(centerIcon, centerAmv.getVisibility(), centerTitleText.getText().toString(), centerTitleText.getVisibility()));
            }
        }
    }

    /**
     * Same as the right-area version: needs an inflated centre menu with at least one item and
     * leaves centerIcon unchanged.
     */
    public void changeCenterIconDrawable(int drawableId) {
        // устанавливаем иконку в меню
        Menu menu = centerAmv.getMenu();
        MenuItem rightItem = menu.getItem(0);
        rightItem.setIcon(drawableId);
    }

    /**
     * Restores the menu, section visibility, title text and title visibility from the newest
     * centre snapshot.
     */
    public void loadCenterIcon() {
        // если очередь не пуста
        if (centerIconInstanceSaver.getSize() != 0) {
            // устанавливаем свойства центральной иконки тулбара из очереди
            SavedCenterInstance savedCenterInstance = centerIconInstanceSaver.load();

            // устанавливаем иконку из массива в тулбар
            changeCenterIcon(savedCenterInstance.getIcon());
            // устанавливаем настройки видимости секции из массива
            setVisibility(centerAmv, savedCenterInstance.getSectionVisibility());

            // устанавливаем настройки текста из очереди
            centerTitleText.setText(savedCenterInstance.getTitleText());
            setVisibility(centerTitleText, savedCenterInstance.getTitleTextVisibility());
        }
    }

    /**
     * Known visibility constants are applied as they are; any other value makes the view visible.
     */
    private void setVisibility(View view, int visibility) {
        switch (visibility) {
            case View.VISIBLE:
                view.setVisibility(View.VISIBLE);
                break;
            case View.INVISIBLE:
                view.setVisibility(View.INVISIBLE);
                break;
            case View.GONE:
                view.setVisibility(View.GONE);
                break;
            default:
                view.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Bounded history: save appends and drops the oldest entry once the size passes maxCount, and
     * load reads without removing.
     */
    private class InstanceSaver<T> {

        private ArrayList<T> savedInstances = new ArrayList<>();

        private Integer maxCount;

        public InstanceSaver(Integer maxCount) {
            this();
            this.maxCount = maxCount;
        }

        public InstanceSaver() {
        }

        public void save(T instance) {
            // добавляем в массив сохраненных значений переданный экземпляр
            savedInstances.add(instance);
            // если вставка увеличивает массив больше макс. значения,
            // то удаляется самое старое значение
            if (savedInstances.size() > maxCount) {
                // With maxCount 2, a third save removes index 0 and keeps the two newest.
                savedInstances.remove(0);
            }
        }

        public T load() {
            return load(-1);
        }

        /**
         * A negative index counts from the end: with two entries load(-1) reads index 1, and
         * load(-3) becomes -1 and returns null. An out-of-range index returns null instead of
         * throwing.
         */
        public T load(int index) {
            if (index < 0) index += savedInstances.size();
            return (index < 0 || index >= savedInstances.size()) ? null : savedInstances.get(index);
        }

        public int getSize() {
            return savedInstances.size();
        }


    }

    /**
     * Snapshot of the inflated menu resource id and its ActionMenuView's visibility.
     */
    private class SavedSectionInstance {
        protected int icon;
        protected int sectionVisibility;

        public SavedSectionInstance(int icon, int sectionVisibility) {
            this.icon = icon;
            this.sectionVisibility = sectionVisibility;
        }

        public int getSectionVisibility() {
            return sectionVisibility;
        }

        public int getIcon() {
            return icon;
        }

        public boolean checkSame(int icon, int sectionVisibility) {
            return icon == this.icon && sectionVisibility == this.sectionVisibility;
        }
    }

    private class SavedRightIconInstance extends SavedSectionInstance {

        public SavedRightIconInstance(int icon, int sectionVisibility) {
            super(icon, sectionVisibility);
        }
    }

    /**
     * checkSame here takes four arguments, so it adds a comparison alongside the inherited
     * two-argument one.
     */
    private class SavedCenterInstance extends SavedSectionInstance {
        private String titleText;
        private int titleTextVisibility;

        public SavedCenterInstance(int icon, int sectionVisibility, String titleText, int titleTextVisibility) {
            super(icon, sectionVisibility);
            this.titleText = titleText;
            this.titleTextVisibility = titleTextVisibility;
        }

        public boolean checkSame(int icon, int sectionVisibility, String titleText, int titleTextVisibility) {
            // equals is called on the argument, so it must be non-null; saveCenterIcon passes the
            // TextView text's toString.
            return super.checkSame(icon, sectionVisibility) && titleText.equals(this.titleText) && titleTextVisibility == this.titleTextVisibility;
        }

        public String getTitleText() {
            return titleText;
        }

        public void setTitleText(String titleText) {
            this.titleText = titleText;
        }

        public int getTitleTextVisibility() {
            return titleTextVisibility;
        }

        public void setTitleTextVisibility(int titleTextVisibility) {
            this.titleTextVisibility = titleTextVisibility;
        }
    }


}
