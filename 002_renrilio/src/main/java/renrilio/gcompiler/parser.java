package renrilio.gcompiler;

import java_cup.runtime.lr_parser;

// Parser class. Declares the static production table that the parser's grammar rules are unpacked from.
public class parser extends lr_parser {

  //  The generated tables
  protected static final short _production_table[][]      = unpackFromStrings(new String[]{""});
}
