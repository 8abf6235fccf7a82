/*
 * Catalog of every calculator screen: each constant ties a numeric id to its CalculatorCategory,
 * the ScreenFragment subclass that implements it, and title and icon resources. Callers resolve a
 * stored id with fromId, then call createScreen to build a new fragment by reflection. Both steps
 * report failure with null rather than throwing, so each caller must check for it. No screen is
 * filed under ALL_CALCULATORS, RECENT_ITEMS, FAVORITES or SETTINGS.
 */
package com.quick.math.catalog;

import com.quick.math.R;
import com.quick.math.fragments.base.ScreenFragment;
import com.quick.math.fragments.screens.algebra.AverageCalculator;
import com.quick.math.fragments.screens.algebra.Combinatorics;
import com.quick.math.fragments.screens.algebra.DecimalToFraction;
import com.quick.math.fragments.screens.algebra.EquationSolver;
import com.quick.math.fragments.screens.algebra.FractionSimplifier;
import com.quick.math.fragments.screens.algebra.GcfLcmCalculator;
import com.quick.math.fragments.screens.algebra.PercentageCalculator;
import com.quick.math.fragments.screens.algebra.ProportionCalculator;
import com.quick.math.fragments.screens.algebra.RandomNumberGenerator;
import com.quick.math.fragments.screens.algebra.RatioCalculator;
import com.quick.math.fragments.screens.converters.AccelerationConverter;
import com.quick.math.fragments.screens.converters.AngleConverter;
import com.quick.math.fragments.screens.converters.AreaConverter;
import com.quick.math.fragments.screens.converters.DigitalStorageConverter;
import com.quick.math.fragments.screens.converters.EnergyConverter;
import com.quick.math.fragments.screens.converters.ForceConverter;
import com.quick.math.fragments.screens.converters.LengthConverter;
import com.quick.math.fragments.screens.converters.MileageConverter;
import com.quick.math.fragments.screens.converters.NumericBaseConverter;
import com.quick.math.fragments.screens.converters.PowerConverter;
import com.quick.math.fragments.screens.converters.PressureConverter;
import com.quick.math.fragments.screens.converters.RomanNumeralsConverter;
import com.quick.math.fragments.screens.converters.ShoeSizeConverter;
import com.quick.math.fragments.screens.converters.SpeedConverter;
import com.quick.math.fragments.screens.converters.TemperatureConverter;
import com.quick.math.fragments.screens.converters.TimeConverter;
import com.quick.math.fragments.screens.converters.TorqueConverter;
import com.quick.math.fragments.screens.converters.TransferSpeedConverter;
import com.quick.math.fragments.screens.converters.VolumeConverter;
import com.quick.math.fragments.screens.converters.VolumetricFlowConverter;
import com.quick.math.fragments.screens.converters.WeightConverter;
import com.quick.math.fragments.screens.engineering.CylinderForceCalculator;
import com.quick.math.fragments.screens.engineering.DensityCalculator;
import com.quick.math.fragments.screens.engineering.OhmLawCalculator;
import com.quick.math.fragments.screens.engineering.ResistanceCalculator;
import com.quick.math.fragments.screens.engineering.SpeedDistanceTimeCalculator;
import com.quick.math.fragments.screens.finance.CostOfSmoking;
import com.quick.math.fragments.screens.finance.CurrencyConverter;
import com.quick.math.fragments.screens.finance.ElectricityCost;
import com.quick.math.fragments.screens.finance.LoanCalculator;
import com.quick.math.fragments.screens.finance.TipCalculator;
import com.quick.math.fragments.screens.finance.VATCalculator;
import com.quick.math.fragments.screens.geometry.CircleSolver;
import com.quick.math.fragments.screens.geometry.HeronCalculator;
import com.quick.math.fragments.screens.geometry.PerimeterAreaCalculator;
import com.quick.math.fragments.screens.geometry.RightTriangleSolver;
import com.quick.math.fragments.screens.geometry.VolumeCalculator;
import com.quick.math.fragments.screens.health.BodyFatPercentage;
import com.quick.math.fragments.screens.health.BodyMassIndex;
import com.quick.math.fragments.screens.health.DailyCaloricBurn;
import com.quick.math.fragments.screens.misc.ElapsedTimeCalculator;

public enum CalculatorScreen {
    /**
     * Ids follow the pattern category id times 100 plus a running number, so algebra screens run
     * 101 to 110 under ALGEBRA's id 1; the category is still passed explicitly and nothing here
     * derives it from the id.
     */
    PERCENTAGE_CALCULATOR(101, CalculatorCategory.ALGEBRA, PercentageCalculator.class, R.string.percentage_calculator, R.drawable.ic_percentage_calculator),
    AVERAGE_CALCULATOR(102, CalculatorCategory.ALGEBRA, AverageCalculator.class, R.string.average_calculator, R.drawable.ic_average_calculator),
    RATIO_CALCULATOR(103, CalculatorCategory.ALGEBRA, RatioCalculator.class, R.string.ratio_calculator, R.drawable.ic_ratio_calculator),
    PROPORTION_CALCULATOR(104, CalculatorCategory.ALGEBRA, ProportionCalculator.class, R.string.proportion_calculator, R.drawable.ic_proportion_calculator),
    EQUATION_SOLVER(105, CalculatorCategory.ALGEBRA, EquationSolver.class, R.string.equation_solver, R.drawable.ic_equation_solver),
    COMBINATIONS_AND_PERMUTATIONS(106, CalculatorCategory.ALGEBRA, Combinatorics.class, R.string.combinations_and_permutations, R.drawable.ic_combinatorics),
    DECIMAL_TO_FRACTION(107, CalculatorCategory.ALGEBRA, DecimalToFraction.class, R.string.decimal_to_fraction, R.drawable.ic_decimal_to_fraction),
    FRACTION_SIMPLIFIER(108, CalculatorCategory.ALGEBRA, FractionSimplifier.class, R.string.fraction_simplifier, R.drawable.ic_fraction_simplifier),
    GCF_LCM(109, CalculatorCategory.ALGEBRA, GcfLcmCalculator.class, R.string.gcf_lcm, R.drawable.ic_gcf_lcm),
    RANDOM_NUMBER_GENERATOR(110, CalculatorCategory.ALGEBRA, RandomNumberGenerator.class, R.string.random_number_generator, R.drawable.ic_random_number_generator),

    /**
     * Geometry takes 201 to 205 under GEOMETRY's id 2; each id must stay unique across the whole
     * enum, since fromId stops at the first match in declaration order.
     */
    PERIMETER_AREA_CALCULATOR(201, CalculatorCategory.GEOMETRY, PerimeterAreaCalculator.class, R.string.perimeter_area_calculator, R.drawable.ic_area_calculator),
    VOLUME_CALCULATOR(202, CalculatorCategory.GEOMETRY, VolumeCalculator.class, R.string.volume_calculator, R.drawable.ic_volume_calculator),
    RIGHT_TRIANGLE_SOLVER(203, CalculatorCategory.GEOMETRY, RightTriangleSolver.class, R.string.right_triangle_solver, R.drawable.ic_right_triangle_solver),
    HERON_FORMULA(204, CalculatorCategory.GEOMETRY, HeronCalculator.class, R.string.heron_formula, R.drawable.ic_heron_formula),
    CIRCLE_SOLVER(205, CalculatorCategory.GEOMETRY, CircleSolver.class, R.string.circle_solver, R.drawable.ic_circle_solver),

    /**
     * The 21 converters run 301 to 321 without gaps under UNIT_CONVERTERS' id 3; declaration order
     * here is also the order values() and so fromId visit them.
     */
    ACCELERATION_CONVERTER(301, CalculatorCategory.UNIT_CONVERTERS, AccelerationConverter.class, R.string.acceleration_converter, R.drawable.ic_acceleration),
    ANGLE_CONVERTER(302, CalculatorCategory.UNIT_CONVERTERS, AngleConverter.class, R.string.angle_converter, R.drawable.ic_angle_converter),
    AREA_CONVERTER(303, CalculatorCategory.UNIT_CONVERTERS, AreaConverter.class, R.string.area_converter, R.drawable.ic_area_converter),
    DIGITAL_STORAGE_CONVERTER(304, CalculatorCategory.UNIT_CONVERTERS, DigitalStorageConverter.class, R.string.digital_storage_converter, R.drawable.ic_digital_storage_converter),
    ENERGY_CONVERTER(305, CalculatorCategory.UNIT_CONVERTERS, EnergyConverter.class, R.string.energy_converter, R.drawable.ic_energy_converter),
    FORCE_CONVERTER(306, CalculatorCategory.UNIT_CONVERTERS, ForceConverter.class, R.string.force_converter, R.drawable.ic_force_converter),
    LENGTH_CONVERTER(307, CalculatorCategory.UNIT_CONVERTERS, LengthConverter.class, R.string.length_converter, R.drawable.ic_length_converter),
    MILEAGE_CONVERTER(308, CalculatorCategory.UNIT_CONVERTERS, MileageConverter.class, R.string.mileage_converter, R.drawable.ic_mileage_converter),
    NUMERIC_BASE_CONVERTER(309, CalculatorCategory.UNIT_CONVERTERS, NumericBaseConverter.class, R.string.numeric_base_converter, R.drawable.ic_numeric_base),
    POWER_CONVERTER(310, CalculatorCategory.UNIT_CONVERTERS, PowerConverter.class, R.string.power_converter, R.drawable.ic_power_converter),
    PRESSURE_CONVERTER(311, CalculatorCategory.UNIT_CONVERTERS, PressureConverter.class, R.string.pressure_converter, R.drawable.ic_pressure_converter),
    ROMAN_NUMERALS_CONVERTER(312, CalculatorCategory.UNIT_CONVERTERS, RomanNumeralsConverter.class, R.string.roman_numerals_converter, R.drawable.ic_roman_numerals),
    SHOE_SIZE_CONVERTER(313, CalculatorCategory.UNIT_CONVERTERS, ShoeSizeConverter.class, R.string.shoe_size_converter, R.drawable.ic_shoe_size),
    SPEED_CONVERTER(314, CalculatorCategory.UNIT_CONVERTERS, SpeedConverter.class, R.string.speed_converter, R.drawable.ic_speed_converter),
    TEMPERATURE_CONVERTER(315, CalculatorCategory.UNIT_CONVERTERS, TemperatureConverter.class, R.string.temperature_converter, R.drawable.ic_temperature_converter),
    TIME_CONVERTER(316, CalculatorCategory.UNIT_CONVERTERS, TimeConverter.class, R.string.time_converter, R.drawable.ic_time_converter),
    TORQUE_CONVERTER(317, CalculatorCategory.UNIT_CONVERTERS, TorqueConverter.class, R.string.torque_converter, R.drawable.ic_torque_converter),
    TRANSFER_SPEED_CONVERTER(318, CalculatorCategory.UNIT_CONVERTERS, TransferSpeedConverter.class, R.string.transfer_speed_converter, R.drawable.ic_transfer_speed_converter),
    VOLUME_CONVERTER(319, CalculatorCategory.UNIT_CONVERTERS, VolumeConverter.class, R.string.volume_converter, R.drawable.ic_volume_converter),
    VOLUMETRIC_FLOW_CONVERTER(320, CalculatorCategory.UNIT_CONVERTERS, VolumetricFlowConverter.class, R.string.volumetric_flow_converter, R.drawable.ic_volumetric_flow_converter),
    WEIGHT_CONVERTER(321, CalculatorCategory.UNIT_CONVERTERS, WeightConverter.class, R.string.weight_converter, R.drawable.ic_weight_converter),

    /**
     * Engineering ids skip 403, so fromId(403) finds nothing and returns null; the remaining ids
     * 401, 402 and 404 to 406 sit under ENGINEERING's id 4.
     */
    OHM_LAW(401, CalculatorCategory.ENGINEERING, OhmLawCalculator.class, R.string.ohm_law, R.drawable.ic_ohm_law),
    SPEED_DISTANCE_TIME(402, CalculatorCategory.ENGINEERING, SpeedDistanceTimeCalculator.class, R.string.speed_distance_time, R.drawable.ic_speed_distance_time),
    RESISTANCE_CALCULATOR(404, CalculatorCategory.ENGINEERING, ResistanceCalculator.class, R.string.resistance_calculator, R.drawable.ic_resistance_calculator),
    CYLINDER_FORCE_CALCULATOR(405, CalculatorCategory.ENGINEERING, CylinderForceCalculator.class, R.string.cylinder_force_calculator, R.drawable.ic_cylinder_force),
    DENSITY_CALCULATOR(406, CalculatorCategory.ENGINEERING, DensityCalculator.class, R.string.density_calculator, R.drawable.ic_density_calculator),

    /**
     * Finance screens take 501 to 506 under FINANCE's id 5; the class given for each entry, such
     * as ElectricityCost for ELECTRICITY_COST_CALCULATOR, is what createScreen instantiates,
     * whatever the constant is called.
     */
    CURRENCY_CONVERTER(501, CalculatorCategory.FINANCE, CurrencyConverter.class, R.string.currency_converter, R.drawable.ic_currency_converter),
    VAT_CALCULATOR(502, CalculatorCategory.FINANCE, VATCalculator.class, R.string.vat_calculator, R.drawable.ic_vat_calculator),
    TIP_CALCULATOR(503, CalculatorCategory.FINANCE, TipCalculator.class, R.string.tip_calculator, R.drawable.ic_tip_calculator),
    LOAN_CALCULATOR(504, CalculatorCategory.FINANCE, LoanCalculator.class, R.string.loan_calculator, R.drawable.ic_loan_calculator),
    ELECTRICITY_COST_CALCULATOR(505, CalculatorCategory.FINANCE, ElectricityCost.class, R.string.electricity_cost_calculator, R.drawable.ic_electricity_cost_calculator),
    COST_OF_SMOKING_CALCULATOR(506, CalculatorCategory.FINANCE, CostOfSmoking.class, R.string.cost_of_smoking_calculator, R.drawable.ic_cost_of_smoking),

    /**
     * Health screens take 601 to 603 under HEALTH's id 6.
     */
    BODY_MASS_INDEX(601, CalculatorCategory.HEALTH, BodyMassIndex.class, R.string.body_mass_index, R.drawable.ic_body_mass_index),
    DAILY_CALORIC_BURN(602, CalculatorCategory.HEALTH, DailyCaloricBurn.class, R.string.daily_caloric_burn, R.drawable.ic_caloric_burn),
    BODY_FAT_PERCENTAGE(603, CalculatorCategory.HEALTH, BodyFatPercentage.class, R.string.body_fat_percentage, R.drawable.ic_body_fat_percentage),

    /**
     * The only miscellaneous screen, 701 under MISCELLANEOUS's id 7; the semicolon ends the
     * constant list, so further constants go before it.
     */
    ELAPSED_TIME_CALCULATOR(701, CalculatorCategory.MISCELLANEOUS, ElapsedTimeCalculator.class, R.string.elapsed_time_calculator, R.drawable.ic_elapsed_time_calculator);

    /**
     * Numeric key matched by fromId; it is unique among the constants listed above.
     */
    private final int calculatorId;
    private final CalculatorCategory category;
    /**
     * Raw Class of the fragment type; it needs an accessible no-argument constructor and must
     * extend ScreenFragment, or createScreen returns null. It has no getter, so it is reached only
     * through createScreen.
     */
    private final Class screenClass;
    /**
     * Android resource ids for the title string and the icon drawable, returned as plain ints by
     * the getters below.
     */
    private final int titleRes;
    private final int iconRes;

    /**
     * Stores the five values as given; nothing checks that category matches the id's hundreds
     * digit or that screenClass extends ScreenFragment.
     */
    CalculatorScreen(int calculatorId, CalculatorCategory category, Class screenClass, int resTitle, int resIcon) {
        this.calculatorId = calculatorId;
        this.category = category;
        this.screenClass = screenClass;
        this.titleRes = resTitle;
        this.iconRes = resIcon;
    }

    /**
     * Linear scan of values() comparing getId(); fromId(307) returns LENGTH_CONVERTER after
     * visiting all earlier constants, and the cost grows with the number of screens.
     */
    public static CalculatorScreen fromId(int id) {
        for (CalculatorScreen screen : CalculatorScreen.values()) {
            if (screen.getId() == id) {
                return screen;
            }
        }

        // Unlike CalculatorCategory.fromId, an unknown id gives null instead of a default, so
        // callers must check before calling createScreen or any getter.
        return null;
    }

    public int getId() {
        return calculatorId;
    }

    /**
     * Category the screen is filed under, set per constant independently of the id.
     */
    public CalculatorCategory getCategory() {
        return category;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * Builds a new fragment on every call, so two calls give two separate instances; returns null
     * if the class is null or cannot be instantiated.
     */
    public ScreenFragment createScreen() {
        if (screenClass != null) {
            try {
                // Class.newInstance runs the no-argument constructor, which must be accessible;
                // the cast fails with ClassCastException if the class is not a ScreenFragment, and
                // that exception is caught below too.
                return (ScreenFragment) screenClass.newInstance();
            } catch (Exception e) {
                // Any Exception, including InstantiationException, IllegalAccessException,
                // ClassCastException and exceptions thrown by the constructor, is printed and
                // swallowed, falling through to return null; Errors are not caught.
                e.printStackTrace();
            }
        }

        return null;
    }
}
