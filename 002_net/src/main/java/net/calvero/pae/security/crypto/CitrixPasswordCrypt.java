package net.calvero.pae.security.crypto;

import java.security.SecureRandom;

/**
 * Class to simply render password in cryptor in the Citrix stylee.
 */
public class CitrixPasswordCrypt
{
    public CitrixPasswordCrypt()
    {
    }

    /**
     * Call reference render method with random Citrix prefix number.
     * @param Password clear password
     * @return Citrix render string
     */
    public static String encrypt(String Password)
    {
        return encrypt(Password,-1); // -1 is for random number
    }

    /**
     * Render password in Citrix style.
     * @param Password clear password
     * @param Rand -1 for random number CTX_IV or the desired number
     * @return Citrix render string
     */
    public static String encrypt(String Password,int Rand)
    {
        // Output is 4 hex digits of length+1, then 2 of the IV, then 2 per char. Each char is
        // chained with XOR to the previous output value.
        StringBuffer CryptoPass = new StringBuffer();
        final int     CTX_MAGIC1 = 67;
        int      KeyLen     = 0;
        int   CTX_IV        = 0;

        int      Current    =0;
        // A null Password throws NullPointerException here.
        int   PasswordLen = Password.length();

        if(Rand<0) {
            SecureRandom RNG = new SecureRandom();
            CTX_IV = RNG.nextInt(256);
        }
        else
            CTX_IV = Rand;

        // Example: "ab" with Rand 16 gives 0003, then 10. 'a' 0x61^(0x10|67)=0x32, and 'b'
        // 0x62^0x32^0x10=0x40, so the result is "0003103240".
        KeyLen=PasswordLen+1;

//      Write the length and the key into the output
        renderIntToHex(CryptoPass,KeyLen,4);
        renderIntToHex(CryptoPass,CTX_IV,2);
        int Prev = 0;
        for(int c=0;c<PasswordLen;c++)
        {
            int ASCII = Password.charAt(c);
            if(c==0)
            {
                Current = ASCII^(CTX_IV | CTX_MAGIC1);
            }
            else
                Current = ASCII^Prev^CTX_IV;
            renderIntToHex(CryptoPass,Current,2);
            Prev = Current;
        }
        return CryptoPass.toString();
    }

    /**
     * Render a number in hex, zero-padded to the given length.
     * @param sb that contains or appends
     * @param number
     * @param length length of rendered
     */
    protected static void renderIntToHex(StringBuffer sb, int number, int length)
    {
        // Pads but never truncates. Values over the width, such as chars or Rand above 255, add
        // extra digits, and negative numbers render with a '-'.
        String hexString = Integer.toString(number, 0x10);
        int shortfall = length - hexString.length();
        for(int i = 0; i < shortfall; i++)
        {
            sb.append("0");
        }
        sb.append(hexString);
    }

    public static void main(String[] Args) throws Exception
    {
        String enc = encrypt("Password2005");
        System.out.println(enc);
    }
}
