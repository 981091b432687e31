/*
 * Polynomial over a GaloisField, stored with the highest-degree coefficient first. No leading zero
 * is kept except in the zero polynomial [0]. The constructor enforces that form, and add combines
 * two polynomials of one field by XOR of aligned terms. toString writes terms as powers of x, with
 * each coefficient shown as a power of a through the field's log table.
 */
package unnamed;

public final class GfPoly {
  public final GaloisField field;
  public final int[] coefficients;
  public GfPoly(GaloisField field, int[] coefficients) {
    if (coefficients.length == 0) {
      ThrowHelper.throwIllegalArgument();
      throw null;
    }
    this.field = field;
    final int length = coefficients.length;
    // Starts at 1 because index 0 is already known to be zero when this loop runs.
    int firstNonZero = 1;
    if (length > 1 && coefficients[0] == 0) {
      for (; firstNonZero < length && coefficients[firstNonZero] == 0; firstNonZero++) {}
      // Input made only of zeros, e.g. [0,0,0], collapses to the single-element zero [0].
      if (firstNonZero == length) {
        this.coefficients = new int[] {0};
        return;
      }
      // Drops the leading zeros, so [0,0,5,1] becomes [5,1], of degree 1.
      this.coefficients = new int[length - firstNonZero];
      System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
      return;
    }
    // A single element, or a nonzero lead, keeps the caller's array itself rather than a copy.
    this.coefficients = coefficients;
  }

  public GfPoly add(GfPoly other) {
    GaloisField field = other.field;
    GaloisField field2 = this.field;
    if (!field2.equals(field)) {
      Logger2.error("GenericGFPolys do not have same GenericGF field");
      return null;
    } else if (isZero()) {
      return other;
    } else {
      if (other.isZero()) {
        return this;
      }
      // Arrays are aligned at their low-degree ends, so the shorter one's terms meet the last
      // entries of the longer one.
      int[] smallerCoefficients = coefficients;
      int[] largerCoefficients = other.coefficients;
      if (smallerCoefficients.length > largerCoefficients.length) {
        int[] temp = smallerCoefficients;
        smallerCoefficients = largerCoefficients;
        largerCoefficients = temp;
      }
      int[] sumDiff = new int[largerCoefficients.length];
      int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
      System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
      int i = lengthDiff;
      while (i < largerCoefficients.length) {
        // Terms are added by XOR, so [1,2,3] plus [5,6] gives [1,2^5,3^6] = [1,7,5].
        sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        i++;
      }
      // Passing through the constructor strips any leading zeros the XOR made, e.g. [4,1] plus
      // [4,2] gives [0,3] and then [3].
      return new GfPoly(field2, sumDiff);
    }
  }

  public int degree() {
    return coefficients.length - 1;
  }

  /**
   * Correct only because normalization leaves a zero lead solely in [0].
   */
  public boolean isZero() {
    return coefficients[0] == 0;
  }

  @Override
  public String toString() {
    if (isZero()) {
      return "0";
    }
    StringBuilder result = new StringBuilder(degree() * 8);
    for (int degree = degree(); degree >= 0; degree--) {
      // Maps a degree to its array index, since index 0 holds the highest degree.
      int coefficient = coefficients[coefficients.length - 1 - degree];
      if (coefficient != 0) {
        if (coefficient < 0) {
          if (degree == degree()) {
            result.append("-");
          } else {
            result.append(" - ");
          }
          coefficient = -coefficient;
        } else if (result.length() > 0) {
          result.append(" + ");
        }
        // A coefficient of 1 is left out on x terms but always written on the constant term.
        if (degree == 0 || coefficient != 1) {
          GaloisField field = this.field;
          if (coefficient == 0) {
            field.getClass();
            ThrowHelper.throwIllegalArgument();
            return null;
          }
          // The coefficient is printed as a power of a using the field's log table: exponent 0
          // prints as 1, exponent 1 as a, and others as a^n.
          int alphaPower = field.logTable[coefficient];
          if (alphaPower == 0) {
            result.append('1');
          } else if (alphaPower == 1) {
            result.append('a');
          } else {
            result.append("a^");
            result.append(alphaPower);
          }
        }
        if (degree != 0) {
          if (degree == 1) {
            result.append('x');
          } else {
            result.append("x^");
            result.append(degree);
          }
        }
      }
    }
    return result.toString();
  }
}
