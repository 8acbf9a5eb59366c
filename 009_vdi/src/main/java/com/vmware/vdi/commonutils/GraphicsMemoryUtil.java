package com.vmware.vdi.commonutils;

/**
 * 
 * Utility functions related to graphics memory handling
 *
 */
public class GraphicsMemoryUtil 
{
  public static final int GRAPHICS_MEMORY_64K_BOUNDARY_EXPONENT = 6;
  public static final int GRAPHICS_MEMORY_4096K_BOUNDARY_EXPONENT = 12;
   
  /**
   * Rounds up the given value to the nearest given-power-of-2 byte-boundary multiple.
   * 
   * @param valueToRound The value to be rounded up to the nearest boundary.
   * @param exponent The desired boundary exponent (e.g., passing 6 will raise the value to
   * 		the nearest 64 boundary; 7 => 128 boundary; 8 => 256 boundary Etc.).
   * 
   * @return The rounded up byte value for the given exponent boundary.
   */
  public static long roundToBoundary(long valueToRound, int exponent)
  {
    // Adding boundary - 1 and masking off the low bits rounds up to a multiple of 2^exponent. For
    // example, 100 with exponent 6 becomes 99 & ~63 = 64, plus 64 = 128. A value already on a
    // boundary, such as 128, stays 128.
    long boundary = 1L << exponent;
    return (((valueToRound - 1) & (Long.MAX_VALUE - (boundary - 1))) + boundary);
  }
  
  /**
   * Round up memory size to the next 64-byte boundary
   * 
   * @return The rounded value
   */
  public static long roundTo64KBoundary(long valueToRound) {
	  // Exponent 6 gives a boundary of 64 units, so 65 rounds to 128.
	  return roundToBoundary(valueToRound, GRAPHICS_MEMORY_64K_BOUNDARY_EXPONENT);
  }

  /**
   * Round up memory size to the next 4096-byte boundary
   * 
   * @return The rounded value
   */
  public static long roundTo4096KBoundary(long valueToRound) {
	  // Exponent 12 gives a boundary of 4096 units, so 4097 rounds to 8192.
	  return roundToBoundary(valueToRound, GRAPHICS_MEMORY_4096K_BOUNDARY_EXPONENT);
  }
}
