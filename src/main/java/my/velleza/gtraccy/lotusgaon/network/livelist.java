/*
 * Holds the response to the current-location request declared in forinterface: a message plus one
 * nested list object, which despite its name is a single vehicle record, not a collection. That
 * record carries vehicle state such as speed, fuel and mode, and it nests a latLngDtl object with
 * the coordinates, address and driver details. Fields that are never set keep Java defaults, so a
 * missing number reads as 0 and a missing string as null.
 */
package my.velleza.gtraccy.lotusgaon.network;

public class livelist {

    String message;
    /**
     * The field and its type are both named list; Java tells them apart by context, so the getter
     * and setter here take and return the nested class.
     */
    private list list;

    public livelist(String message, list list) {
        this.message = message;
        this.list = list;
    }

    public list getList() {
        return list;
    }

    public String getMessage() {
        return message;
    }

    public void setList(list list) {
        this.list = list;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Position and address of the vehicle. lat and lng hold the coordinates as numbers, while
     * latlong holds a separate string, and nothing here keeps the two in step.
     */
    public static class latLngDtl {

        String addr;
        String city;
        String driverName;
        String driverNumber;
        String gpstime;
        /**
         * A primitive double, so an unset value is 0.0 and cannot be told apart from a real zero
         * coordinate.
         */
        double lat;
        String latlong;
        double lng;

        public String getAddr() {
            return addr;
        }

        public String getCity() {
            return city;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverNumber() {
            return driverNumber;
        }

        public String getGpstime() {
            return gpstime;
        }

        public double getLat() {
            return lat;
        }

        public String getLatlong() {
            return latlong;
        }

        public double getLng() {
            return lng;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public void setDriverNumber(String driverNumber) {
            this.driverNumber = driverNumber;
        }

        public void setGpstime(String gpstime) {
            this.gpstime = gpstime;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLatlong(String latlong) {
            this.latlong = latlong;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }

    /**
     * Single vehicle status record. latLngDtl is its only nested object and stays null until it is
     * set, so getLatLngDtl can return null.
     */
    public static class list {

        String aconoff;
        double fuel;
        int gpsStatus;
        String ignState;
        /**
         * As with list above, this field shares its name with the nested class it holds.
         */
        private latLngDtl latLngDtl;
        double main_powervoltage;
        String mode;
        String modeTime;
        double speed;
        String veh_reg;
        String vehid;

        public String getAconoff() {
            return aconoff;
        }

        public double getFuel() {
            return fuel;
        }

        public int getGpsStatus() {
            return gpsStatus;
        }

        public String getIgnState() {
            return ignState;
        }

        public latLngDtl getLatLngDtl() {
            return latLngDtl;
        }

        public double getMain_powervoltage() {
            return main_powervoltage;
        }

        public String getMode() {
            return mode;
        }

        public String getModeTime() {
            return modeTime;
        }

        public double getSpeed() {
            return speed;
        }

        public String getVeh_reg() {
            return veh_reg;
        }

        public String getVehid() {
            return vehid;
        }

        public void setAconoff(String aconoff) {
            this.aconoff = aconoff;
        }

        public void setFuel(double fuel) {
            this.fuel = fuel;
        }

        public void setGpsStatus(int gpsStatus) {
            this.gpsStatus = gpsStatus;
        }

        public void setIgnState(String ignState) {
            this.ignState = ignState;
        }

        public void setLatLngDtl(latLngDtl latLngDtl) {
            this.latLngDtl = latLngDtl;
        }

        public void setMain_powervoltage(double main_powervoltage) {
            this.main_powervoltage = main_powervoltage;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setModeTime(String modeTime) {
            this.modeTime = modeTime;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }

        public void setVeh_reg(String veh_reg) {
            this.veh_reg = veh_reg;
        }

        public void setVehid(String vehid) {
            this.vehid = vehid;
        }
    }
}
