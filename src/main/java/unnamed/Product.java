package unnamed;

public final class Product {

    private String name;
    private float valueA;
    private float valueB;
    private float valueC;
    private int percent;
    private float amount;

    public Product() {
        name = new String();
        valueA = 0.0F;
        valueB = 0.0F;
        valueC = 0.0F;
        percent = 50;
        amount = 0.0F;
    }

    /**
     * ignoredAmount is not used. Amount always starts at 100.
     */
    public Product(String text, float first, float second, float third, int mixPercent, float ignoredAmount) {
        name = new String();
        valueA = 0.0F;
        valueB = 0.0F;
        valueC = 0.0F;
        percent = 50;
        amount = 0.0F;
        name = text;
        valueA = first;
        valueB = second;
        valueC = third;
        setPercent(mixPercent);
        setWeight(100F);
    }

    public Product(Product other) {
        name = new String();
        valueA = 0.0F;
        valueB = 0.0F;
        valueC = 0.0F;
        percent = 50;
        amount = 0.0F;
        name = other.name;
        valueA = other.valueA;
        valueB = other.valueB;
        valueC = other.valueC;
        percent = other.percent;
        amount = other.amount;
    }

    public final String getName() {
        return name;
    }

    public final float getProtein() {
        return valueA;
    }

    public final float getFat() {
        return valueB;
    }

    public final float getCarbs() {
        return valueC;
    }

    public final int getGlycemicIndex() {
        return percent;
    }

    private void setPercent(int value) {
        // Zero and negative values fall back to 50, and values above 100 are capped at 100.
        if (value < 0) {
            percent = 50;
        } else if (value > 100) {
            percent = 100;
        } else if (value == 0) {
            percent = 50;
        } else {
            percent = value;
        }
    }

    public final void setWeight(float value) {
        if (value < 0.0F) {
            amount = 0.0F;
        } else {
            amount = value;
        }
    }

    public final float getTotalProtein() {
        // Scales by amount as a percentage, e.g. valueA 10 with amount 50 gives 5.
        return valueA * amount / 100F;
    }

    public final float getTotalFat() {
        return valueB * amount / 100F;
    }

    public final float getTotalCarbs() {
        return valueC * amount / 100F;
    }

    public final void add(Product other) {
        float totalA = getTotalProtein() + other.getTotalProtein();
        float totalB = getTotalFat() + other.getTotalFat();
        float totalC = getTotalCarbs() + other.getTotalCarbs();
        // This is the percent-weighted share of the combined C content, used to find the mixed
        // percent.
        float weighted = (float) percent / 100F * valueC * amount / 100F + (float) other.percent / 100F * other.getTotalCarbs();
        int mixedPercent;
        if (totalC == 0.0F) {
            mixedPercent = 50;
        } else {
            // The value is rounded half up by scaling, e.g. a ratio of 37.6 becomes 3810 and then
            // 38.
            mixedPercent = (int) ((100F * weighted / totalC + 0.5F) * 100F);
            mixedPercent = mixedPercent / 100;
        }
        float totalAmount = amount + other.amount;
        if (totalAmount != 0.0F) {
            if (name.length() == 0) {
                name = other.name;
            } else {
                name = (new StringBuffer()).append(name).append(" ").append(other.name).toString();
            }
            // Each value becomes an amount-weighted average: 10 and 20 at amount 100 each give
            // 100*30/200=15.
            valueA = (100F * totalA) / totalAmount;
            valueB = (100F * totalB) / totalAmount;
            valueC = (100F * totalC) / totalAmount;
            setPercent(mixedPercent);
            amount = totalAmount;
        } else {
            // If the combined amount is zero, everything is cleared. This is the only path that
            // leaves percent at 0.
            name = "";
            valueA = 0.0F;
            valueB = 0.0F;
            valueC = 0.0F;
            percent = 0;
            amount = 0.0F;
        }
    }

    public final String toString() {
        return name;
    }
}
