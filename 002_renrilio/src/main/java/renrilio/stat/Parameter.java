/*
 * Holds one named distribution parameter: a fixed name, a mutable value and a flag saying whether
 * the value is estimated.
 */
package renrilio.stat;

class Parameter {

    private final String name;
    private double value;
    private boolean estimated;

    Parameter(String name, double value, boolean estimated) {
        this.name = name;
        this.value = value;
        this.estimated = estimated;

    }

    /**
     * Starts with a NaN value, which ParamsTableModel.paramsOK counts as not yet given, and is not
     * estimated.
     */
    Parameter(String name) {
        this.name = name;
        this.value = Double.NaN;
        this.estimated = false;
    }

    String getName() {
        return this.name;
    }

    double getValue() {
        return this.value;
    }

    boolean isEstimated() {
        return this.estimated;

    }

    void setValue(double val) {
        this.value = val;
    }

    void setEstimated(boolean val) {
        this.estimated = val;
    }

}
