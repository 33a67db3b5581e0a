package app.motion;

/**
 * Builds nine converters once during class initialization and exposes them as shared constants,
 * each pairing matching to-vector and from-vector functions from ConverterFns.
 */
public abstract class VectorConverters {
    /**
     * The ordinal in each field name matches its ConverterFns pair, so firstConverter uses
     * firstToVector with firstFromVector, and so on through ninth.
     */
    public static final TwoWayConverter firstConverter;
    public static final TwoWayConverter secondConverter;
    public static final TwoWayConverter thirdConverter;
    public static final TwoWayConverter fourthConverter;
    public static final TwoWayConverter fifthConverter;
    public static final TwoWayConverter sixthConverter;
    public static final TwoWayConverter seventhConverter;
    public static final TwoWayConverter eighthConverter;
    public static final TwoWayConverter ninthConverter;

    static {
        // All nine are assigned in this static block, so every field is set before any caller can
        // read one. A new converter needs both a new ConverterFns pair and a matching field
        // assigned here.
        ConverterFns converterFns = ConverterFns.firstToVector;
        ConverterFns converterFns2 = ConverterFns.firstFromVector;
        firstConverter = new TwoWayConverter(converterFns, converterFns2);
        ConverterFns converterFns3 = ConverterFns.secondToVector;
        ConverterFns converterFns4 = ConverterFns.secondFromVector;
        secondConverter = new TwoWayConverter(converterFns3, converterFns4);
        ConverterFns converterFns5 = ConverterFns.thirdToVector;
        ConverterFns converterFns6 = ConverterFns.thirdFromVector;
        thirdConverter = new TwoWayConverter(converterFns5, converterFns6);
        ConverterFns converterFns7 = ConverterFns.fourthToVector;
        ConverterFns converterFns8 = ConverterFns.fourthFromVector;
        fourthConverter = new TwoWayConverter(converterFns7, converterFns8);
        ConverterFns converterFns9 = ConverterFns.fifthToVector;
        ConverterFns converterFns10 = ConverterFns.fifthFromVector;
        fifthConverter = new TwoWayConverter(converterFns9, converterFns10);
        ConverterFns converterFns11 = ConverterFns.sixthToVector;
        ConverterFns converterFns12 = ConverterFns.sixthFromVector;
        sixthConverter = new TwoWayConverter(converterFns11, converterFns12);
        ConverterFns converterFns13 = ConverterFns.seventhToVector;
        ConverterFns converterFns14 = ConverterFns.seventhFromVector;
        seventhConverter = new TwoWayConverter(converterFns13, converterFns14);
        ConverterFns converterFns15 = ConverterFns.eighthToVector;
        ConverterFns converterFns16 = ConverterFns.eighthFromVector;
        eighthConverter = new TwoWayConverter(converterFns15, converterFns16);
        ConverterFns converterFns17 = ConverterFns.ninthToVector;
        ConverterFns converterFns18 = ConverterFns.ninthFromVector;
        ninthConverter = new TwoWayConverter(converterFns17, converterFns18);
    }
}
