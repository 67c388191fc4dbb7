/*
 * Immutable list entry for one merchant user, assembled with the nested Builder. Each Builder
 * setter returns the builder for chaining, and build copies its current values into a new
 * UserItem. getType returns TYPE_USER to mark the row kind.
 */
package ru.fenvavo.basempos.signin.list;

/**
 * Мерчант-пользователь в списке.
 */
public class UserItem extends ListItem {
    private final String title;
    private final String destination;
    private final boolean activated;
    private final boolean multimerchant;
    private final String email;
    private final String phone;
    private final String login;

    /**
     * Values are copied at build time, so later builder changes leave built items untouched and
     * one builder can produce several items.
     */
    private UserItem(Builder builder) {
        title = builder.title;
        destination = builder.destination;
        activated = builder.activated;
        multimerchant = builder.multimerchant;
        email = builder.email;
        phone = builder.phone;
        login = builder.login;
    }

    public String getTitle() {
        return title;
    }

    public String getDestination() {
        return destination;
    }

    public boolean isActivated() {
        return activated;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getLogin() {
        return login;
    }

    @Override
    public int getType() {
        return TYPE_USER;
    }

    public static class Builder {
        /**
         * A text field whose setter is never called stays null in the built item.
         */
        private String title;
        private String destination;
        /**
         * The flags default to false when their setters are never called.
         */
        private boolean activated;
        private boolean multimerchant;
        private String email;
        private String phone;
        private String login;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder destination(String destination) {
            this.destination = destination;
            return this;
        }

        /**
         * A null flag counts as false.
         */
        public Builder activated(Boolean activated) {
            this.activated = Boolean.TRUE.equals(activated);
            return this;
        }

        public Builder multimerchant(Boolean multimerchant) {
            // Follows the same null rule as activated, so only Boolean.TRUE sets the flag.
            this.multimerchant = Boolean.TRUE.equals(multimerchant);
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder login(String login) {
            this.login = login;
            return this;
        }

        public UserItem build() {
            return new UserItem(this);
        }
    }
}
