/*
 * Holds a registrant's full name, email and phone as three plain fields, each with a getter and
 * setter; nothing is checked, so any value, null included, is kept as given.
 */
package peldalix.com.lcuindia.model;

public class Register {
    private String fullName, email, phone;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
