package unnamed;

/** Logarithm and power, which CLDC's Math lacks. */
public class MathUtil {
	private static final double LN10 = 2.302585092994046;

	/** Decimal logarithm of a positive value. */
	public static double log10(double x) {
		if (x <= 0)
			return Double.NEGATIVE_INFINITY;
		int decades = 0;
		while (x >= 10) {
			x /= 10;
			decades++;
		}
		// Now 1 <= x < 10: for example, 2500 gives decades 3 and x 2.5.
		while (x < 1) {
			x *= 10;
			decades--;
		}
		// ln x = 2 (z + z^3/3 + z^5/5 + ...) with z = (x - 1) / (x + 1)
		double z = (x - 1) / (x + 1);
		double term = z;
		double sum = 0;
		// Here z < 9/11, so 100 terms are ample.
		for (int k = 1; k < 200; k += 2) {
			sum += term / k;
			term *= z * z;
		}
		return decades + 2 * sum / LN10;
	}

	/** base raised to a whole exponent, which may be negative. */
	public static float pow(float base, int exp) {
		float result = 1;
		for (int i = 0; i < Math.abs(exp); i++)
			result *= base;
		// A zero base with a negative exponent gives Infinity.
		return exp < 0 ? 1 / result : result;
	}
}
