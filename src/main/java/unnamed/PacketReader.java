/*
 * Decodes one binary message held in buffer, choosing a parser from its first byte and passing the
 * decoded values to a StatusListener. Multi-byte fields are read big-endian at fixed offsets. Type
 * 4 carries a list of 15-byte entries, type 41 a position and motion record that is also kept in
 * lastRecord, and type 2 a mode byte.
 */
package unnamed;

public class PacketReader {
  /**
   * Callers fill this array directly; byte 0 is the message id.
   */
  public byte[] buffer = new byte[1023];
  public int position = 0;
  private final StatusListener listener;
  StatusEvent lastRecord;


  public PacketReader(StatusListener listener) {
    this.listener = listener;
  }

  public int readUnsignedByte(int index) {
    int c = (buffer[index]);
    // Java bytes are signed, so a byte of -1 becomes 255.
    if (c < 0) {
      c += 256;
    }
    return c;
  }

  public int getMessageId() {
    // This value is signed, so ids above 127 come back negative and match no case in dispatch.
    return buffer[0];
  }


  public int readUnsignedShort(int position) {
    // Adding 256 before masking gives the same result as masking alone; for example bytes 0x01 and
    // 0xF4 give 500.
    return ((((buffer[position] + 256) & 0xff) << 8) |   (((buffer[position + 1] + 256) & 0xff)));
  }

  public short readShort(int position) {
      // The cast to short makes the value signed, so 0xFF 0xFE gives -2.
      return (short) (((((buffer[position] + 256) & 0xff) << 8) |   (((buffer[position + 1] + 256) & 0xff))));
  }

  public int readInt(int position) {
    // Values above 0x7FFFFFFF wrap to negative through int overflow.
    return  ((((buffer[position]  +256 ) & 0xff) << 24) |   (((buffer[position + 1] +256 ) & 0xff) << 16) |   (((buffer[position + 2] +256 ) & 0xff) << 8) |   ((buffer[position + 3] + 256) & 0xff));
  }

  /**
   * Chooses the parser from the id byte of the reader passed in, but every parser reads this
   * instance's buffer. Results go to the listener, and the method always returns null.
   */
  public String dispatch(PacketReader reader) {
    switch (reader.getMessageId()) {
      case 4:
        return parseEntries();
      case 2:
        return parseMode();
      case 41:
        return parseStatus();
    }
    return null;
  }

  private String parseEntries() {
    int records = readUnsignedByte(7);
    // Caps the count so the entries fit in the buffer: (1023 - 8) / 15 = 67.
    int maxRecords = (buffer.length - 8) / 15;
    if (records > maxRecords) {
      records = maxRecords;
    }
    DataFrame[] list = new DataFrame[records];
    for (int i=0; i < records; i++) {
      list[i] = readEntry(8 + i * 15);
    }
    listener.notifyFrames(list);
    return null;
  }

  /**
   * Uses only the first 6 of the 15 bytes in each entry; for example, a scale byte of 10 becomes
   * 15.0 and an offset byte of 5 becomes 2.5.
   */
  private DataFrame readEntry(int position) {
    DataFrame entry = new DataFrame();
    entry.code = readUnsignedByte(position++);
    entry.scale = readUnsignedByte(position++) * 1.5f;
    entry.offset = (readUnsignedByte(position++) / 2f);
    entry.value = readUnsignedShort(position);
    position += 2;
    entry.level = readUnsignedByte(position++);
    return entry;
  }

  private String parseStatus() {
    short severity = readShort(1);
    short hdopOrSpeed = readShort(11);
    short numSatellites = (short) readUnsignedByte(13);
    short fixType = (short) readUnsignedByte(14);
    short statusFlags = (short) readUnsignedByte(15);
    short numSVs = (short) readUnsignedByte(16);
    double hPOSAcc = (1.000 * readUnsignedShort(17) / 1000) ;
    // The raw int is scaled by 1e-7, so 500000000 becomes 50.0; readPercent scales by 0.01, so
    // 1234 becomes 12.34.
    double longitude = readCoordinate(23);
    double latitude = readCoordinate(27);
    double vertAccuracy = readPercent(35);
    double velocity = (0.01 * readUnsignedShort(40));
    double heading = (0.01 * readUnsignedShort(42));

    // The record is stamped with the time it is received, not a time from the message.
    StatusEvent record = new StatusEvent((float)longitude, (float)latitude, (float)vertAccuracy, (float)velocity, (float)heading, severity, System.currentTimeMillis());
    listener.notifyEvent(record);
    lastRecord = record;
    return null;
  }

  private double readPercent(int position) {
    return (0.01 * (readInt(position)));
  }

  private double readCoordinate(int position) {
    return (readInt(position) * 0.0000001 );
  }

  private String parseMode() {
    int mode = 2;
    short newMode = (short) readUnsignedByte(20);
    // Only the low three bits of byte 20 choose the mode: 3 or 5 gives 5, 4 or 6 gives 6, and the
    // rest give 2.
    switch (newMode & 0x07) {
      case 0: mode = 2; break;
      case 1: mode = 2; break;
      case 2: mode = 2; break;
      case 3: mode = 5; break;
      case 4: mode = 6; break;
      case 5: mode = 5; break;
      case 6: mode = 6; break;
      case 7: mode = 2; break;
    }
    // Bit 7 overrides the result, so 0x83 gives 7 instead of 5.
    if ((newMode & 0x80) > 0) {
      mode = 7;
    }
    int deviceStatus = readUnsignedByte(28);
    listener.setMode((byte)mode, deviceStatus);
    return null;
  }
}
