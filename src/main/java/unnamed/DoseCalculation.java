package unnamed;

/**
 * Insulin doses for a meal given as one summed product.
 */
public final class DoseCalculation {

    private final float carbDose;
    private final float proteinDose;
    private final float fatDose;

    /**
     * Doses use the meal's weight-scaled totals. A bread-unit size of 0 gives an infinite or NaN
     * carb dose, because float division never throws.
     */
    public DoseCalculation(Product meal, Factors factors, DoseOptions options) {
        // k1 units per bread unit of carbohydrate; k2 units per 100 kcal of protein (4 kcal/g)
        // and fat (9 kcal/g).
        carbDose = factors.getK1() * meal.getTotalCarbs() / factors.getBreadUnitGrams(false);
        // For example, k2 2 and 20 g of protein give 2 * 4 * 20 / 100 = 1.6 units.
        proteinDose = factors.getK2() * 4 * meal.getTotalProtein() / 100;
        fatDose = factors.getK2() * 9 * meal.getTotalFat() / 100;
    }

    public final float getCarbDose() {
        return carbDose;
    }

    public final float getProteinDose() {
        return proteinDose;
    }

    public final float getFatDose() {
        return fatDose;
    }

    public final float getTotalDose() {
        return carbDose + proteinDose + fatDose;
    }
}
