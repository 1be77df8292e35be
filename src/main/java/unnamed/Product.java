/*
 * Holds a food's protein, fat and carbohydrate per 100 units of weight, its glycaemic index and a
 * weight, and gives totals for that weight. add merges another product into this one in place:
 * totals are summed, the per-100 values become weight-weighted averages, the index becomes a
 * carbohydrate-weighted average and names are joined with a space. setGlycemicIndex keeps the
 * index within 1 to 100; a zero combined weight in add sets it to 0.
 */
package unnamed;

public final class Product {

    private String name;
    private float protein;
    private float fat;
    private float carbs;
    private int glycemicIndex;
    private float weight;

    public Product() {
        name = "";
        protein = 0.0F;
        fat = 0.0F;
        carbs = 0.0F;
        glycemicIndex = 50;
        weight = 0.0F;
    }

    /**
     * ignoredWeight is not used. The weight always starts at 100.
     */
    public Product(String name, float protein, float fat, float carbs, int glycemicIndex, float ignoredWeight) {
        this.name = name;
        this.protein = protein;
        this.fat = fat;
        this.carbs = carbs;
        setGlycemicIndex(glycemicIndex);
        setWeight(100F);
    }

    public Product(Product other) {
        name = other.name;
        protein = other.protein;
        fat = other.fat;
        carbs = other.carbs;
        glycemicIndex = other.glycemicIndex;
        weight = other.weight;
    }

    public final String getName() {
        return name;
    }

    public final float getProtein() {
        return protein;
    }

    public final float getFat() {
        return fat;
    }

    public final float getCarbs() {
        return carbs;
    }

    public final int getGlycemicIndex() {
        return glycemicIndex;
    }

    /**
     * Negative and zero values fall back to 50 and large ones are capped, e.g. -5 gives 50, 0
     * gives 50, 130 gives 100.
     */
    private void setGlycemicIndex(int value) {
        if (value < 0) {
            glycemicIndex = 50;
        } else if (value > 100) {
            glycemicIndex = 100;
        } else if (value == 0) {
            glycemicIndex = 50;
        } else {
            glycemicIndex = value;
        }
    }

    public final void setWeight(float value) {
        // Negative weights become 0; there is no upper limit.
        if (value < 0.0F) {
            weight = 0.0F;
        } else {
            weight = value;
        }
    }

    public final float getTotalProtein() {
        // Scales by weight as a percentage, e.g. protein 10 with weight 50 gives 5.
        return protein * weight / 100F;
    }

    public final float getTotalFat() {
        return fat * weight / 100F;
    }

    public final float getTotalCarbs() {
        return carbs * weight / 100F;
    }

    public final void add(Product other) {
        // other is only read; every change lands on this product.
        float totalProtein = getTotalProtein() + other.getTotalProtein();
        float totalFat = getTotalFat() + other.getTotalFat();
        float totalCarbs = getTotalCarbs() + other.getTotalCarbs();
        // This is the index-weighted share of the combined carbohydrate, used to find the mixed
        // glycaemic index.
        float weightedCarbs = glycemicIndex / 100F * carbs * weight / 100F + other.glycemicIndex / 100F * other.getTotalCarbs();
        int mixedGlycemicIndex;
        // With no carbohydrate there is nothing to weight the index by, so it defaults to 50.
        if (totalCarbs == 0.0F) {
            mixedGlycemicIndex = 50;
        } else {
            // Rounds to nearest: carbs 20 at index 40 plus carbs 10 at index 70, both weight 100,
            // give 15/30, so 100*0.5+0.5=50.5, times 100 is 5050, and 5050/100 is 50.
            mixedGlycemicIndex = (int) ((100F * weightedCarbs / totalCarbs + 0.5F) * 100F);
            mixedGlycemicIndex = mixedGlycemicIndex / 100;
        }
        float totalWeight = weight + other.weight;
        if (totalWeight != 0.0F) {
            // An empty name takes the other name with no leading space.
            if (name.length() == 0) {
                name = other.name;
            } else {
                name = name + " " + other.name;
            }
            // Each value becomes a weight-weighted average: 10 and 20 at weight 100 each give
            // 100*30/200=15.
            protein = (100F * totalProtein) / totalWeight;
            fat = (100F * totalFat) / totalWeight;
            carbs = (100F * totalCarbs) / totalWeight;
            setGlycemicIndex(mixedGlycemicIndex);
            weight = totalWeight;
        } else {
            // If the combined weight is zero, everything is cleared. This is the only path that
            // leaves the glycaemic index at 0.
            name = "";
            protein = 0.0F;
            fat = 0.0F;
            carbs = 0.0F;
            glycemicIndex = 0;
            weight = 0.0F;
        }
    }

    public final String toString() {
        return name;
    }
}
