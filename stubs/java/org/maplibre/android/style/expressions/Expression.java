// Stand-in for MapLibre Android: its renderer is native code built for phones only; this keeps the state the app sets and draws nothing.
package org.maplibre.android.style.expressions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.maplibre.geojson.Polygon;

// An expression as the style spec writes it: an operator and its arguments; toString gives its JSON.
public class Expression {
    private final String operator;
    private final Expression[] arguments;

    Expression(String operator, Expression... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public static Expression literal(Number number) {
        return new ExpressionLiteral(number);
    }

    public static Expression literal(String string) {
        return new ExpressionLiteral(string);
    }

    public static Expression literal(boolean bool) {
        return new ExpressionLiteral(bool);
    }

    public static Expression literal(Object object) {
        return new ExpressionLiteral(object);
    }

    public static Expression color(int color) {
        return new Expression("rgba", literal((color >> 16) & 0xFF), literal((color >> 8) & 0xFF), literal(color & 0xFF),
                literal(((color >>> 24) & 0xFF) / 255.0f));
    }

    public static Expression get(String key) {
        return new Expression("get", literal(key));
    }

    public static Expression zoom() {
        return new Expression("zoom");
    }

    public static Expression all(Expression... input) {
        return new Expression("all", input);
    }

    public static Expression any(Expression... input) {
        return new Expression("any", input);
    }

    public static Expression not(Expression input) {
        return new Expression("!", input);
    }

    public static Expression eq(Expression compareOne, Expression compareTwo) {
        return new Expression("==", compareOne, compareTwo);
    }

    public static Expression neq(Expression compareOne, Expression compareTwo) {
        return new Expression("!=", compareOne, compareTwo);
    }

    public static Expression lt(Expression compareOne, Expression compareTwo) {
        return new Expression("<", compareOne, compareTwo);
    }

    public static Expression coalesce(Expression... input) {
        return new Expression("coalesce", input);
    }

    public static Expression switchCase(Expression... input) {
        return new Expression("case", input);
    }

    public static Expression product(Expression... input) {
        return new Expression("*", input);
    }

    public static Expression toColor(Expression input) {
        return new Expression("to-color", input);
    }

    public static Expression toString(Expression input) {
        return new Expression("to-string", input);
    }

    public static Expression within(Polygon polygon) {
        return new Expression("within", new ExpressionLiteral(new GeoJsonValue(polygon.toJson())));
    }

    public static Interpolator linear() {
        return new Interpolator("linear");
    }

    public static Stop stop(Object stop, Object value) {
        return new Stop(stop, value);
    }

    public static Expression interpolate(Interpolator interpolation, Expression number, Stop... stops) {
        List<Expression> arguments = new ArrayList<>(Arrays.asList(interpolation, number));
        for (Stop stop : stops) {
            arguments.add(stop.input);
            arguments.add(stop.output);
        }
        return new Expression("interpolate", arguments.toArray(new Expression[0]));
    }

    @Override
    public String toString() {
        StringBuilder json = new StringBuilder("[\"").append(operator).append('"');
        for (Expression argument : arguments) {
            json.append(", ").append(argument);
        }
        return json.append(']').toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Expression && o.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    private static final class ExpressionLiteral extends Expression {
        private final Object literal;

        ExpressionLiteral(Object literal) {
            super("literal");
            this.literal = literal;
        }

        @Override
        public String toString() {
            if (literal instanceof String) {
                return new JsonPrimitive((String) literal).toString();
            }
            if (literal instanceof Object[]) {
                StringBuilder json = new StringBuilder("[\"literal\", [");
                Object[] items = (Object[]) literal;
                for (int i = 0; i < items.length; i++) {
                    json.append(i > 0 ? ", " : "").append(items[i] instanceof String ? new JsonPrimitive((String) items[i]) : items[i]);
                }
                return json.append("]]").toString();
            }
            return String.valueOf(literal);
        }
    }

    // GeoJSON that an operator takes as it is.
    private static final class GeoJsonValue {
        private final String json;

        GeoJsonValue(String json) {
            this.json = json;
        }

        @Override
        public String toString() {
            return json;
        }
    }

    public static class Interpolator extends Expression {
        Interpolator(String operator, Expression... arguments) {
            super(operator, arguments);
        }
    }

    public static class Stop {
        private final Expression input;
        private final Expression output;

        Stop(Object input, Object output) {
            this.input = input instanceof Expression ? (Expression) input : literal(input);
            this.output = output instanceof Expression ? (Expression) output : literal(output);
        }
    }

    // Turns style JSON into an expression: an array whose head is an operator name, or a literal value.
    public static final class Converter {
        private Converter() {
        }

        public static Expression convert(JsonElement json) {
            if (json.isJsonArray()) {
                JsonArray array = json.getAsJsonArray();
                if (array.size() > 0 && array.get(0).isJsonPrimitive() && array.get(0).getAsJsonPrimitive().isString()) {
                    String operator = array.get(0).getAsString();
                    if (operator.equals("literal") && array.size() == 2) {
                        return new Expression("literal", new ExpressionLiteral(new GeoJsonValue(array.get(1).toString())));
                    }
                    Expression[] arguments = new Expression[array.size() - 1];
                    for (int i = 1; i < array.size(); i++) {
                        arguments[i - 1] = convert(array.get(i));
                    }
                    return new Expression(operator, arguments);
                }
                return new Expression("literal", new ExpressionLiteral(new GeoJsonValue(json.toString())));
            }
            if (json.isJsonPrimitive()) {
                JsonPrimitive primitive = json.getAsJsonPrimitive();
                if (primitive.isBoolean()) {
                    return literal(primitive.getAsBoolean());
                }
                return primitive.isNumber() ? literal(primitive.getAsNumber()) : literal(primitive.getAsString());
            }
            return new ExpressionLiteral(new GeoJsonValue(json.toString()));
        }
    }
}
