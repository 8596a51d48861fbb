/*
 * Maps each character of a string to a single replacement character, using a table loaded once
 * from the resource "/charMap.txt". Characters from '/' up to but not including '{' are looked up
 * by index in a direct table. All other characters go into two parallel arrays, which are sorted
 * after loading and then binary-searched. Any character with no entry becomes defaultChar.
 */
package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;

public class CharMap
{
	/**
	 * Direct lookup table indexed by ch - rangeStart, with 76 slots from '/' to 'z'; it stays null
	 * until loadMap runs.
	 */
	private static char charTable[];
	/**
	 * Source characters outside the table range; targetChars holds the replacement at the same
	 * index, so the two arrays must always be reordered together.
	 */
	private static char sourceChars[] = new char[0];
	private static char targetChars[] = new char[0];
	private static char rangeStart = '/';
	private static char rangeEnd = '{';
	private static char defaultChar = '1';

	private static CharMap instance = new CharMap();

	public static void loadMap()
	{
		// load map from resource file "charMap.txt"
		try
		{
			// The table is filled with defaultChar before reading, so characters never named in
			// the file map to '1'.
			charTable = new char[rangeEnd - rangeStart];
			for (int j = 0; j < charTable.length; j++)
				charTable[j] = defaultChar;

			// The file is read with the encoding given by CharsetProvider; each line is one digit
			// followed by the characters that map to it.
			InputStream is = instance.getClass().getResourceAsStream("/charMap.txt");
			InputStreamReader reader = new InputStreamReader(is, CharsetProvider.getEncoding());

			char buf[] = new char[1024];
			int ilen;
			int state = 0;
			char origChar = defaultChar;

			ilen = reader.read(buf);
			while (ilen > 0)
			{
				for (int j = 0; j < ilen; j++)
				{
					char ch = buf[j];
					switch (state)
					{
					case 0: // initial state
						if (ch == '\n' || ch == '\r') continue;
						// The first non-newline character of a line is the target; parseInt throws
						// NumberFormatException for a non-digit, and the catch below then ends the
						// whole load.
						if (ch != '\t')
						{
							state = 2;
						}
						// the target character must be a digit
						Integer.parseInt(new StringBuffer().append(ch).toString());
						origChar = ch;
						break;

					case 2:
						if (ch == '\n' || ch == '\r')
						{
							state = 0;
							continue;
						}
						// Each further character up to the line end maps to origChar; a later line
						// overwrites a table slot, but the arrays grow by one and keep duplicates.
						if (ch >= rangeStart && ch < rangeEnd)
							charTable[ch - rangeStart] = origChar;
						else
						{
							char[] tmpChars = new char[sourceChars.length+1];
							System.arraycopy(sourceChars, 0, tmpChars, 0, sourceChars.length);
							sourceChars = tmpChars;
							tmpChars = new char[targetChars.length+1];
							System.arraycopy(targetChars, 0, tmpChars, 0, targetChars.length);
							targetChars = tmpChars;
							sourceChars[sourceChars.length-1] = ch;
							targetChars[sourceChars.length-1] = origChar;
						}
						break;

					}
				}
				ilen = reader.read(buf);
			}

			reader.close();
			is.close();

			// bubble sort here!
			boolean hasChanged = true;
			// Sorting both arrays with the same swaps keeps each source paired with its target, as
			// mapChar's binary search needs.
			while (hasChanged)
			{
				hasChanged = false;
				for (int j = 0; j < sourceChars.length-1; j++)
				{
					if (sourceChars[j] > sourceChars[j+1])
					{
						// swap them!
						char ch = sourceChars[j];
						sourceChars[j] = sourceChars[j+1];
						sourceChars[j+1] = ch;
						char ch2 = targetChars[j];
						targetChars[j] = targetChars[j+1];
						targetChars[j+1] = ch2;
						hasChanged = true;
					}
				}
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * charTable is set at the start of loadMap, so a failed load is not retried. The output always
	 * has the same length as s.
	 */
	public static String transliterate(String s)
	{
		// transliterace stringu
		if (charTable == null)
			loadMap();

		StringBuffer outputBuf = new StringBuffer();
		char ch;
		for (int j = 0; j < s.length(); j++)
		{
			ch = s.charAt(j);
			outputBuf.append(mapChar(ch));
		}

		return outputBuf.toString();
	}

	private static char mapChar(char ch)
	{
		// A NUL character is passed through unchanged.
		if (ch == 0) return ch;
		if (ch >= rangeStart && ch < rangeEnd)
			return charTable[ch - rangeStart];
		char retChar = defaultChar;

		// binary search in the sorted source characters
		int i1 = 0;
		// With an empty sourceChars, i2 is -1, i3 is 0, the loop is skipped and the length check
		// below prevents an index error.
		int i2 = sourceChars.length-1;
		int i3 = (i1+i2)/2;
		while (i1<i2)
		{
			if (sourceChars[i3] == ch)
				return targetChars[i3];
			// Stepping i1 and i3 past a midpoint equal to i1 stops the loop from stalling. With
			// three entries and ch equal to the last one, i3 goes 1, then 2, and the loop ends
			// with i1 == i2 == 2, so the check after the loop finds it.
			if (i3 == i1)
			{
				i1++;
				i3++;
			}
			if (sourceChars[i3] > ch)
				i2 = i3;
			else
				i1 = i3;
			i3 = (i1+i2)/2;
		}

		if (sourceChars.length > 0 && sourceChars[i3] == ch)
			retChar = targetChars[i3];

		return retChar;
	}
}
