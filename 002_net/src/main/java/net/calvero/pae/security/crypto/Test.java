/*
 * Exercises the shared SecurityManager by encrypting and decrypting under "SSO", decrypting a
 * tagged value and re-encrypting it under "Global", then calling the four-argument encrypt with
 * "DES" and 0, printing each result.
 */
package net.calvero.pae.security.crypto;

public class Test {

	public static void main(String[] Args) throws Exception {
		String t1 = "example-password";
		SecurityManager m = net.calvero.pae.security.crypto.SecurityManager.manager(); 
		
		String e1 = m.encrypt(t1, "SSO");
		System.out.println(e1);
		String d1 = m.decrypt(e1);
		System.out.println(d1);

		String t2 = "{DES-BASE64}JLc2HjYu+L8=";
		t1 = m.decrypt(t2);
		System.out.println(t2);
		System.out.println(t1);
		e1 = m.encrypt(t2, "Global");
		d1 = m.decrypt(e1);
		System.out.println(e1 +" = "+d1);
		
		
		t2= m.encrypt(t1, "", "DES", 0);
		System.out.println(t2);
		// An empty input is encrypted too, and its result is re-encrypted under "Global" below.
		String t3 = m.encrypt("", "", "DES", 0);
		String t4 = m.decrypt(t3);

		e1 = m.encrypt(t3, "Global");
		d1 = m.decrypt(e1);
		System.out.println(t3 + "   "+e1 + "  "+t4+" "+d1);
	}

}
