/*
 * Holds one cell identity and reads or writes it as 12 bytes, two shorts (mcc, mnc) then two ints
 * (lac, cid), in the same order both ways; its hash leaves out cid.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class CellId
{
	public short mcc;
	public short mnc;
	public int lac;
	public int cid;
	
	public CellId()
	{
	}
	
	public CellId(final DataInputStream in) throws IOException
	{
		this.mcc = in.readShort();
		this.mnc = in.readShort();
		this.lac = in.readInt();
		this.cid = in.readInt();
	}
	
	public void write(final DataOutputStream out) throws IOException
	{
		out.writeShort(this.mcc);
		out.writeShort(this.mnc);
		out.writeInt(this.lac);
		out.writeInt(this.cid);
	}
	
	public int computeHash(final short mcc, final short mnc, final int lac)
	{
		// The parts are added, not ORed; for mcc=1, mnc=2, lac=3 this gives 3 + 131072 + 8388608 =
		// 8519683.
		return lac + (mnc << 16) + (mcc << 23);
	}
	
	public int hashCode()
	{
		return computeHash(mcc, mnc, lac);
	}
	
	public String toString()
	{
		return (Messages.getString(974) + mcc + ", mnc=" + mnc 
				+ ", lac=" + lac + " -> " + cid + " |" + hashCode() + "|)");
	}
}
