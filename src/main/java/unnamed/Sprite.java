/*
 * Holds a sprite's images, animation state and an int of flag bits, with helpers that each test
 * one bit.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class Sprite {
  public Image image;
  public Image shadow;
  public String[] frameNames;
  public String name;
  public int frame;
  public int width;
  public int height;
  public int flags;
  public int level;
  public int count;
  public boolean visible;
  public boolean dead;
  public boolean active;
  public boolean mirrored;
  public byte animIndex;
  public byte animSpeed;
  public int speed;
  public byte direction;

  /**
   * Returns the lowest bit as an int, 0 or 1, rather than a boolean.
   */
  public int getFlag1() {
    return flags & 0x1;
  }

  /**
   * Each mask is a positive single bit, so the result is above zero only when that bit is set;
   * flags 48 makes this and hasFlag20 true.
   */
  public boolean hasFlag10() {
    return (flags & 16) > 0;
  }

  public boolean hasFlag20() {
    return (flags & 32) > 0;
  }

  public boolean hasFlag40() {
    return (flags & 64) > 0;
  }

  public boolean hasFlag80() {
    return (flags & 128) > 0;
  }

  public boolean hasFlag100() {
    return (flags & 256) > 0;
  }
}
