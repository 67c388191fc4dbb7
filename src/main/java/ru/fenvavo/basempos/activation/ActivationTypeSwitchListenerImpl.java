/*
 * Drives a row of activation-type tabs and one shared input field. Clicking a registered tab
 * selects it, clears the tabs of other types, and sets the field's hint, input type and phone
 * formatting for the chosen type. The text typed for the type being left is saved into one of
 * three per-type values, and the field is refilled with the saved value for the new type, so
 * switching back restores what the user typed. Tabs must go through addTab to get the click
 * handling and to be cleared later. The chosen type is reported to the holder last.
 */
package ru.fenvavo.basempos.activation;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.basempos.activation.gui.ActivationButton;
import ru.fenvavo.basempos.activation.gui.util.ActivationTypeDescription;
import ru.fenvavo.basempos.activation.gui.util.PhoneTextWatcher;
import ru.fenvavo.basempos.util.ActivationTypeUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;

/**
 * Реализация слушателя переключения типов активирующего устройства
 */
public class ActivationTypeSwitchListenerImpl implements ActivationTypeSwitchListener {
    /**
     * Текстовое поле с подсказкой
     */
    private final TextView activationHintTv;
    /**
     * Текстовое поле для ввода значения активирующего устройства (номер телефона, email, логин)
     */
    private final EditText activationDestinationEt;
    /**
     * Хранитель текущего типа активации
     */
    private final CurrentActivationTypeHolder activationTypeHolder;

    /**
     * Табы активации
     */
    private final List<ActivationButton> tabs = new ArrayList<>();

    /**
     * Слушатель изменения поля с номером телефона
     */
    private final PhoneTextWatcher phoneTextWatcher;
    /**
     * Remembered text for each destination type: it starts as the constructor value and is
     * overwritten by switchText when the user leaves a tab of that type.
     */
    private String defaultEmail;
    private String defaultPhone;
    private String defaultLogin;

    /**
     * Конструктор
     * @param activationHint текстовое поле с подсказкой
     * @param activationDestinationEt поле ввода места назначения активации
     * @param activationTypeHolder хранитель текущего типа активации
     * @param defaultEmail данные пользователя
     * @param defaultPhone данные пользователя
     * @param defaultLogin данные пользователя
     */
    public ActivationTypeSwitchListenerImpl(final TextView activationHint,
                                            final EditText activationDestinationEt,
                                            final CurrentActivationTypeHolder activationTypeHolder,
                                            final String defaultEmail,
                                            final String defaultPhone,
                                            final String defaultLogin) {
        this.activationHintTv = activationHint;
        this.activationDestinationEt = activationDestinationEt;
        this.activationTypeHolder = activationTypeHolder;
        // A single watcher bound to the field, so the same reference can be removed and re-added
        // on every tab switch.
        phoneTextWatcher = new PhoneTextWatcher(activationDestinationEt);
        // Null becomes an empty string, so setText in switchText always gets a string.
        this.defaultEmail = (defaultEmail == null) ? "" : defaultEmail;
        this.defaultPhone = (defaultPhone == null) ? "" : defaultPhone;
        this.defaultLogin = (defaultLogin == null) ? "" : defaultLogin;
    }

    @Override
    public void addTab(final ActivationButton activationButton) {
        // Each click routes back to onTabSelected with this same button, which is why tabs must be
        // added here rather than only placed in the layout.
        activationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onTabSelected(activationButton);
            }
        });
        tabs.add(activationButton);
    }

    @Override
    public void onTabSelected(final ActivationButton button) {
        ActivationType selected = button.getConnectedActivationType();
        // Starts equal to the new type and changes only if a tab of a different type was selected,
        // as on a first selection; equal values make switchText skip saving.
        ActivationType previousSelected = selected;

        for (ActivationButton tab : tabs) {
            // Tabs sharing the new type are left as they are; among the other tabs, the last
            // selected one in list order becomes the previous type before all of them are cleared.
            if (tab.getConnectedActivationType() != selected) {
                if (tab.isSelected()) {
                    previousSelected = tab.getConnectedActivationType();
                }
                tab.setSelected(false);
            }
        }
        button.setSelected(true);

        ActivationTypeDescription description = ActivationTypeUtils.getDescription(selected);
        activationHintTv.setText(description.getHint());
        activationDestinationEt.setHint(description.getDescriptionHint());
        // Removed before the switch so the phone watcher never stays on an email or login field
        // and is not attached twice when PHONE is picked again.
        activationDestinationEt.removeTextChangedListener(phoneTextWatcher);
        switch (description.getDestinationType()) {
            case EMAIL:
                activationDestinationEt.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case PHONE:
                activationDestinationEt.setInputType(InputType.TYPE_CLASS_PHONE);
                activationDestinationEt.addTextChangedListener(phoneTextWatcher);
                break;
            default:
                activationDestinationEt.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // Runs after the input type is set and, for PHONE, after the watcher is attached, so the
        // restored phone text passes through the watcher.
        switchText(previousSelected, selected);

        // The holder is told only after the field has been reconfigured.
        activationTypeHolder.setActivationType(button.getConnectedActivationType());
    }

    /**
     * Замена текста
     * @param previousSelected прежний выбор
     * @param newSelected выбор пользователя
     */
    public void switchText(final ActivationType previousSelected, final ActivationType newSelected) {
        // When the type did not change, such as a repeat click on the same tab, the current text
        // is not saved but is still reset below. Example: the saved email is "a@b" and the user
        // typed "x@y"; clicking the email tab again puts "a@b" back.
        if (previousSelected != newSelected) {
            final String newValue = activationDestinationEt.getText().toString();
            // Types other than EMAIL, PHONE and LOGIN are neither saved nor restored, and the
            // field keeps its current text.
            switch (previousSelected) {
                case EMAIL:
                    defaultEmail = newValue;
                    break;
                case PHONE:
                    defaultPhone = newValue;
                    break;
                case LOGIN:
                    defaultLogin = newValue;
                    break;
                default: break;
            }
        }
        switch (newSelected) {
            case EMAIL:
                activationDestinationEt.setText(defaultEmail);
                break;
            case PHONE:
                activationDestinationEt.setText(defaultPhone);
                break;
            case LOGIN:
                activationDestinationEt.setText(defaultLogin);
                break;
            default: break;
        }
    }
}
