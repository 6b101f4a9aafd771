package javax.management.modelmbean;

/**
 * <P>Descriptor field names and field values used by Model MBeans.</P>
 */
class DescriptorConstants {

  /**
   * Descriptor field: <code>{@value}</code>
   */
  public static final String NAME = "name";

  /**
   * Descriptor field <code>{@value}</code>
   */
  public static final String DESCRIPTORTYPE = "descriptorType";

  /**
   * Descriptor field: <code>{@value}</code>
   */
  public static final String DISPLAYNAME = "displayName";

  /**
   * Descriptor field <code>{@value}</code>
   */
  public static final String PERSISTPOLICY = "persistPolicy";

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final String PERSISTPOLICY_NEVER = "Never";

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final String PERSISTPOLICY_ONTIMER = "OnTimer";

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final String PERSISTPOLICY_ONUPDATE = "OnUpdate";

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final String PERSISTPOLICY_NOMOREOFTENTHAN = "NoMoreOftenThan";

  /**
   * Descriptor field <code>{@value}</code>
   */
  public static final String PERSISTPERIOD = "persistPeriod";

  /**
   * Descriptor field <code>{@value}</code>
   */
  public static final String PERSISTLOCATION = "persistLocation";

  /**
   * Descriptor field <code>{@value}</code>
   */
  public static final String PERSISTNAME = "persistName";

  /**
   * Descriptor field <code>{@value}</code>
   */
  public static final String LOG = "log";

  /** Descriptor field <code>{@value}</code> */
  public static final String LOGFILE = "logFile";

  /**
   * Descriptor field <code>{@value}</code>
   */
  public static final String CURRENCYTIMELIMIT = "currencyTimeLimit";

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final int CURRENCYTIMELIMIT_NEVERSTALE = -1;

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final int CURRENCYTIMELIMIT_ALWAYSSTALE = 0;

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final int CURRENCYTIMELIMIT_CONDITIONSTALE = 1;

  /**
   * Descriptor field <code>{@value}</code>
   */
  public static final String EXPORT = "export";

  /**
   * Descriptor field <code>{@value}</code>
   */
  public static final String VISIBILITY = "visibility";

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final int VISIBILITY_LARGEST = 1;

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final int VISIBILITY_LARGE = 2;

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final int VISIBILITY_NORMAL = 3;

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final int VISIBILITY_SMALL = 4;

  /**
   * Descriptor field <code>{@value}</code>
   */
  public static final String PRESENTATIONSTRING = "presentationString";

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final String TRUE = "T";

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final String FALSE = "F";

  /**
   * Descriptor field <code>{@value}</code>
   */
  public static final String ATTRIBUTE_VALUE = "value";

  /**
   * Descriptor field <code>{@value}</code>
   */
  public static final String ATTRIBUTE_DEFAULT = "default";

  /**
   * Descriptor field <code>{@value}</code>
   */
  public static final String ATTRIBUTE_GETMETHOD = "getMethod";

  /**
   * Descriptor field <code>{@value}</code>
   */
  public static final String ATTRIBUTE_SETMETHOD = "setMethod";

  /**
   * Descriptor field <code>{@value}</code>
   */
  public static final String ATTRIBUTE_PROTOCOLMAP = "protocolMap";

  /**
   * Descriptor field <code>{@value}</code>
   */
  public static final String ATTRIBUTE_LASTUPDATEDTIMESTAMP = "lastUpdatedTimeStamp";

  /**
   * Descriptor field <code>{@value}</code>
   */
  public static final String ATTRIBUTE_ITERABLE = "iterable";

  /**
   * Descriptor field <code>{@value}</code>
   */
  public static final String OPERATION_CLASS = "class";

  /**
   * Descriptor field <code>{@value}</code>
   */
  public static final String OPERATION_ROLE = "role";

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final String OPERATION_ROLE_OPERATION = "operation";

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final String OPERATION_ROLE_CONSTRUCTOR = "constructor";

  /**
   * Descriptor field <code>{@value}</code>
   */
  public static final String OPERATION_TARGETOBJECT = "targetObject";

  /**
   * Descriptor field <code>{@value}</code>
   */
  public static final String OPERATION_TARGETTYPE = "targetType";

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final String OPERATION_TARGETTYPE_OBJECTREFERENCE = "ObjectReference";

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final String OPERATION_TARGETTYPE_HANDLE = "Handle";

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final String OPERATION_TARGETTYPE_EJBHANDLE = "EJBHandle";

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final String OPERATION_TARGETTYPE_IOR = "IOR";

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final String OPERATION_TARGETTYPE_RMIREFERENCE = "RMIReference";

  /**
   * Descriptor field <code>{@value}</code>
   */
  public static final String OPERATION_VALUE = "value";

  /**
   * Descriptor field <code>{@value}</code>
   */
  public static final String OPERATION_LASTRETURNEDTIMESTAMP = "lastReturnedTimeStamp";

  /**
   * Descriptor field <code>{@value}</code>
   */
  public static final String NOTIFICATION_SEVERITY = "severity";

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final int NOTIFICATION_SEVERITY_FATAL = 1;

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final int NOTIFICATION_SEVERITY_SEVERE = 2;

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final int NOTIFICATION_SEVERITY_ERROR = 3;

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final int NOTIFICATION_SEVERITY_WARN = 4;

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final int NOTIFICATION_SEVERITY_INFO = 5;

  /**
   * Descriptor field <code>{@value}</code>
   */
  public static final String NOTIFICATION_MESSAGEID = "messageID";

  /**
   * Descriptor field <code>{@value}</code>
   */
  public static final String NOTIFICATION_MESSAGETEXT = "messageText";

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final String MBEAN_TYPE = "mbean";

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final String ATTRIBUTE_TYPE = "attribute";

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final String OPERATION_TYPE = "operation";

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final String CONSTRUCTOR_TYPE = "constructor";

  /**
   * Descriptor field value <code>{@value}</code>
   */
  public static final String NOTIFICATION_TYPE = "notification";

} // end class DescriptorConstants
