package com.telvenix.dci.sm.il8n;

/***************************************************************************
     * Binary "constants" for overall Resource categories
     ***************************************************************************/
    public interface IIL8nConstants
    {
      /*
       ****************************************************************************
       * These bits are for Resources
       ****************************************************************************
       */
      public static final int RESOURCE_DEFINED = 0x8;
      /**
       * Each constant is one distinct bit, so they combine with | and are tested with checkBits.
       */
      public static final int RESOURCE_WAS_CREATED = 0x10;
      public static final int RESOURCE_SOURCE_TYPE = 0x20;

      /*
       ****************************************************************************
       * These bits are for PhraseBlocks
       ****************************************************************************
       */
      public static final int PHRASE_DEFINED = 0x40;
      /**
       * Phrase bits sit above the resource bits, so IL8nManager can OR a manager's flags into a
       * block without overlap.
       */
      public static final int PHRASE_WAS_CREATED = 0x80;
      public static final int PHRASE_SOURCE_TYPE = 0x100;

      /*
       ****************************************************************************
       * This is information generic to all resources, used by the
       * common bank.
       ****************************************************************************
       */
       public static final int PHRASE_COMMON =  0x200;
    }
