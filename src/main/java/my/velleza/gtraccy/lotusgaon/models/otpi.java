/*
 * Wraps a single boolean status that is public, so it can be read or set directly as well as
 * through isStatus and setStatus. The no-arg constructor leaves it false.
 */
package my.velleza.gtraccy.lotusgaon.models;

public class otpi {
    public boolean status;

    public otpi(boolean status) {
        this.status = status;
    }

    public otpi() {
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
