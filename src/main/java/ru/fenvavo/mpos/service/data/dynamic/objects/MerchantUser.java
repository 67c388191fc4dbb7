/*
 * Holds a merchant user's contact details and two flags, and builds display strings from whichever
 * contact field is set. getTitle and getDestination walk the fields in a fixed order and fall back
 * to an empty string, so neither returns null. Equality and hashing cover all six fields, so two
 * instances built from the same values match in sets and maps.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public class MerchantUser {
    private String fullName;
    private String phone;
    private String email;
    private String login;
    private Boolean isAuth;
    private Boolean isMultiMerchant;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public Boolean getAuth() {
        return isAuth;
    }

    public void setAuth(Boolean auth) {
        isAuth = auth;
    }

    public Boolean getMultiMerchant() {
        return isMultiMerchant;
    }

    public void setMultiMerchant(Boolean multiMerchant) {
        isMultiMerchant = multiMerchant;
    }

    /**
     * The order is full name, then email, phone and login. Only null skips a field, so a user
     * whose fullName is "" gets "" and not the email.
     */
    public String getTitle() {
        return (getFullName() != null ? getFullName() : (getEmail() != null ? getEmail() : (getPhone() != null ? getPhone() : (getLogin() != null ? getLogin() : ""))));
    }

    /**
     * Uses the same null-skipping chain as getTitle without the full name: email, then phone, then
     * login, else an empty string.
     */
    public String getDestination() {
        return (getEmail() != null ? getEmail() : (getPhone() != null ? getPhone() : (getLogin() != null ? getLogin() : "")));
    }

    @Override
    public boolean equals( final Object o ) {
        if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;

        final MerchantUser that = ( MerchantUser ) o;

        return ( fullName != null ? fullName.equals( that.fullName ) : that.fullName == null ) &&
                ( phone != null ? phone.equals( that.phone ) : that.phone == null ) &&
                ( email != null ? email.equals( that.email ) : that.email == null ) &&
                ( login != null ? login.equals( that.login ) : that.login == null ) &&
                ( isAuth != null ? isAuth.equals( that.isAuth ) : that.isAuth == null ) &&
                ( isMultiMerchant != null ? isMultiMerchant.equals( that.isMultiMerchant ) : that.isMultiMerchant == null );

    }

    @Override
    public int hashCode() {
        // Combines the same six fields as equals with the usual multiply-by-31 scheme, and a null
        // field adds 0, so equal objects always hash alike. Changing a field after the object is
        // put in a hash set changes its hash.
        int result = fullName != null ? fullName.hashCode() : 0;
        result = 31 * result + ( phone != null ? phone.hashCode() : 0 );
        result = 31 * result + ( email != null ? email.hashCode() : 0 );
        result = 31 * result + ( login != null ? login.hashCode() : 0 );
        result = 31 * result + ( isAuth != null ? isAuth.hashCode() : 0 );
        result = 31 * result + ( isMultiMerchant != null ? isMultiMerchant.hashCode() : 0 );
        return result;
    }
}
