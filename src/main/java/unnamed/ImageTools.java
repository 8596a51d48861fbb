package unnamed;

import javax.microedition.lcdui.Image;

public class ImageTools
{
	private static final Logger log = Logger.get(ImageTools.class, 4);
	
	/**
	 * Converts to gray by weighting red 30%, green 59% and blue 11%, keeping each pixel's alpha.
	 * On any exception the error is logged and the original image is returned unchanged.
	 */
	public static Image toGrayscale(Image original)
	{
		try
		{
			int[] rgbData
					= new int[original.getHeight() * original.getWidth()];
			
			original.getRGB(rgbData, 0, original.getWidth(), 0, 0,
											original.getWidth(),
											original.getHeight());
			
			for(int i = 0; i < rgbData.length; i++)
			{
				int pixel = rgbData[i];
				int alpha = pixel & 0xFF000000;
			    int red = (pixel >> 16) & 0xFF;
			    int green = (pixel >> 8) & 0xFF;
			    int blue = pixel & 0xFF;
				// Each term truncates separately, so white (255,255,255) gives 76+150+28 = 254,
				// not 255.
				int intensity = ((red * 30 / 100)
								+ (green * 59 / 100)
								+ (blue * 11 / 100)) & 0xFF;
				rgbData[i] = alpha | (intensity << 16)
									| (intensity << 8) | intensity;
			}
			
			return Image.createRGBImage(rgbData, original.getWidth(),
										original.getHeight(), true);
		}
		catch (Exception e)
		{
			log.error(Messages.getString(794), e);
			return original;
		}
	}
	
	/**
	 * Nearest-neighbour scaling by integer stepping. Sizes below 2 are raised to 2, and on failure
	 * the source image is returned.
	 */
	public static Image scale(Image source, int newWidth, int newHeight)
	{
		if(newWidth < 2) { newWidth = 2; }
		if(newHeight < 2) { newHeight = 2; }
		Image scaledImage = null;
		
		try
		{
			int width = source.getWidth();
			int height = source.getHeight();
			
			int[] inputPixels = new int[height * width];
			source.getRGB(inputPixels, 0, width, 0, 0, width, height);
			
			int[] outputPixels = new int[newWidth * newHeight];
			
			// rows of the source skipped after each output row
			int skipIncrement = height / newHeight * width - width;
			int yRemainder = height % newHeight;
			int xStep = width / newWidth;
			int xRemainder = width % newWidth;
			
			int outputOffset = 0;
			int inputLineOffset = 0;
			int yrerror = 0;
			
			for(int y = newHeight; y > 0; --y)
			{
				int xrerror = 0;

				for(int x = newWidth; x > 0; --x)
				{
					outputPixels[outputOffset++]
							= inputPixels[inputLineOffset];
					inputLineOffset += xStep;
					// The x error accumulates the leftover columns; each time it reaches newWidth
					// one extra source pixel is skipped. For width 10 and newWidth 4, xStep is 2
					// and the remainder 2, so columns 0,2,5,7 are read.
					xrerror += xRemainder;

					if(xrerror >= newWidth)
					{
						xrerror -= newWidth;
						inputLineOffset++;
					}
				}

				inputLineOffset += skipIncrement;
				yrerror += yRemainder;

				// The same error accumulation over rows, skipping one extra source row when the
				// leftover rows add up to newHeight.
				if(yrerror >= newHeight)
				{
					yrerror -= newHeight;
					inputLineOffset += width;
				}
			}
			
			scaledImage = Image.createRGBImage(outputPixels, newWidth,
												newHeight, true);
		}
		catch (Exception e)
		{
			log.error(Messages.getString(795), e);
			scaledImage = source;
		}
		
		return scaledImage;
	}
	
	/**
	 * Calculates whether there is enough memory to create this image (assuming
	 * only the newly created scaled image will be created).
	 * <p>
	 * This does not take into account concurrent processes !
	 * <p>
	 * Leave a bit of room for other classes, too
	 * @param original the image to be scaled
	 * @param newWidth the width of the new image
	 * @param newHeight the height of the new image
	 * @return <code>true</code> if enough memory is left for this image
	 */
	public static boolean hasFreeMemoryFor(Image original,
												final int newWidth,
												final int newHeight)
	{
		long free = Runtime.getRuntime().freeMemory();
		// Counts pixels of source and target together; free memory must exceed 5 times that count.
		final int colorsNeeded = original.getHeight() * original.getWidth()
								+ newWidth * newHeight;
		// at least 5 times the number of pixels of both images is required
		return (free > 5 * colorsNeeded);
	}
}
