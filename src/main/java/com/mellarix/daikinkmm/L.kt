/*
 * Maps string keys to text through a two-level tree. The companion object holds one instance per
 * screen group. Each group is a data class whose properties are stateless nested classes, and each
 * nested class has an indexing operator. A lookup such as L.general.button["ok"] reads the
 * companion property, then the nested property, then runs get. Its when expression compares the
 * key by exact, case-sensitive string equality and calls a same-named function with the nested
 * instance as argument. That argument's static type decides which overload runs, so one key string
 * can reach different functions in different groups. Nothing is mutated after the companion is
 * built.
 */
package com.mellarix.daikinkmm

// Localized text lookups grouped by screen; each get returns null for an unknown key.
class L {

  /**
   * Both properties default to freshly built nested instances, so AdditionalCharges() needs no
   * arguments. The nested classes define no equals, so the generated data-class equals compares
   * them by identity. Two separately constructed AdditionalCharges are unequal unless they share
   * the same Placeholder and Title objects.
   */
  data class AdditionalCharges(val placeholder: Placeholder = Placeholder(),
                               val title: Title = Title()) {
    /**
     * Kotlin classes are final unless marked open, so the explicit final keyword is redundant.
     * This annotation only silences the IDE inspection that reports it, and the same pairing
     * recurs on every nested class in the file.
     */
    @Suppress("RedundantModalityModifier")
    final class Placeholder {
      /**
       * Matching is exact string equality, so "select" takes its own branch and never matches
       * "selectModel" by prefix. "Select", or "select" with a trailing space, reaches else and
       * yields null.
       */
      operator fun get(key: String): String? = when (key) {
        "selectModel" -> selectModel(this)
        "select" -> select(this)
        else -> null
      }
    }

    /**
     * Holds no fields, so every Title instance behaves the same and one can be shared across
     * callers. Its role is to give get a distinct receiver type for overload resolution.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * "selectModel" also appears in Placeholder above. Here this has static type Title, so
       * overload resolution picks the function accepting Title rather than the one Placeholder's
       * branch reaches. Each literal in this table is distinct, so branch order does not change
       * the result.
       */
      operator fun get(key: String): String? = when (key) {
        "systemCorrection" -> systemCorrection(this)
        "aFactor" -> aFactor(this)
        "vrvSystemType" -> vrvSystemType(this)
        "fcuModel" -> fcuModel(this)
        "capIndexCorrection" -> capIndexCorrection(this)
        "additionalChargeAmount" -> additionalChargeAmount(this)
        "bFactor" -> bFactor(this)
        "maxAllowable" -> maxAllowable(this)
        "piping" -> piping(this)
        "result" -> result(this)
        "totalIndex" -> totalIndex(this)
        "combination" -> combination(this)
        "fcu" -> fcu(this)
        "model" -> model(this)
        "selectModel" -> selectModel(this)
        "diaFactor" -> diaFactor(this)
        "totalConnected" -> totalConnected(this)
        "systemType" -> systemType(this)
        "selectCapacity" -> selectCapacity(this)
        "horsePower" -> horsePower(this)
        "connectRatioOutRange" -> connectRatioOutRange(this)
        "totalAdditionalChargeAmount" -> totalAdditionalChargeAmount(this)
        "vrvPipeRefrigerant" -> vrvPipeRefrigerant(this)
        "connectRatio" -> connectRatio(this)
        "totalChargeAmount" -> totalChargeAmount(this)
        else -> null
      }
    }
  }

  /**
   * Same shape as the other two-part groups. The generated copy can swap in another Placeholder or
   * Title instance, which with stateless nested classes changes only identity-based equality.
   */
  data class AppliedErrorCode(val placeholder: Placeholder = Placeholder(),
                              val title: Title = Title()) {
    /**
     * "selectHere" also appears in General.Placeholder, and each call is routed by its own
     * receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Placeholder {
      /**
       * get("searchErrorCode") takes the second branch. get("") and any key that exists only in
       * Title below fall to else, because the two when tables are independent.
       */
      operator fun get(key: String): String? = when (key) {
        "selectHere" -> selectHere(this)
        "searchErrorCode" -> searchErrorCode(this)
        else -> null
      }
    }

    /**
     * Stateless like every nested class here; AppliedErrorCode's title property holds one instance
     * of it.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * "selectErrorCode" also appears in ServiceRequisition.Title. "searchCategory" and
       * "selectCategory" also appear in the Model group, where receiver types differ.
       */
      operator fun get(key: String): String? = when (key) {
        "searchCategory" -> searchCategory(this)
        "description" -> description(this)
        "viewVideo" -> viewVideo(this)
        "flowChart" -> flowChart(this)
        "recommendedActions" -> recommendedActions(this)
        "selectErrorCode" -> selectErrorCode(this)
        "stepsRetrieveCode" -> stepsRetrieveCode(this)
        "viewPdf" -> viewPdf(this)
        "selectCategory" -> selectCategory(this)
        "forModelType" -> forModelType(this)
        else -> null
      }
    }
  }

  /**
   * "selectCountry" is a key in both nested classes. L.appliedProject.placeholder["selectCountry"]
   * and L.appliedProject.title["selectCountry"] therefore pass different receiver types.
   */
  data class AppliedProject(val placeholder: Placeholder = Placeholder(),
                            val title: Title = Title()) {
    /**
     * One-key lookup table; anything other than "selectCountry" yields null.
     */
    @Suppress("RedundantModalityModifier")
    final class Placeholder {
      /**
       * A single branch plus else, so the result is non-null only for the exact string
       * "selectCountry".
       */
      operator fun get(key: String): String? = when (key) {
        "selectCountry" -> selectCountry(this)
        else -> null
      }
    }

    /**
     * Shares "country" with Profile.Title, and the receiver type keeps the two calls apart.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * Exact matching means "country" does not match inside "allCountries", and "Country" returns
       * null.
       */
      operator fun get(key: String): String? = when (key) {
        "allCountries" -> allCountries(this)
        "country" -> country(this)
        "selectCountry" -> selectCountry(this)
        else -> null
      }
    }
  }

  /**
   * Has a title property only, so L.blanketWarranty.title is the sole entry point.
   */
  data class BlanketWarranty(val title: Title = Title()) {
    /**
     * Stateless holder used only for its get operator.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * "compressorWarrantyExpiry" and "generalWarrantyExpiry" also appear in
       * WarrantyChecker.Title. Each table passes its own receiver type.
       */
      operator fun get(key: String): String? = when (key) {
        "compressorWarrantyExpiry" -> compressorWarrantyExpiry(this)
        "projectAddress" -> projectAddress(this)
        "generalWarrantyExpiry" -> generalWarrantyExpiry(this)
        else -> null
      }
    }
  }

  /**
   * Single-property group; its default constructor builds one Title.
   */
  data class BottomNavigation(val title: Title = Title()) {
    /**
     * Stateless receiver type for the lookups below.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * "calculators", "home" and "settings" also appear in Track.Tab. "search" also appears in
       * General.Placeholder, Home.Placeholder and Track.Action.
       */
      operator fun get(key: String): String? = when (key) {
        "calculators" -> calculators(this)
        "search" -> search(this)
        "appLanguage" -> appLanguage(this)
        "home" -> home(this)
        "contentLanguage" -> contentLanguage(this)
        "settings" -> settings(this)
        else -> null
      }
    }
  }

  /**
   * Placeholder and Title both answer "remark". The property you go through, placeholder or title,
   * decides which function runs.
   */
  data class ChillerEfficiency(val placeholder: Placeholder = Placeholder(),
                               val title: Title = Title()) {
    /**
     * Stateless; only get is defined.
     */
    @Suppress("RedundantModalityModifier")
    final class Placeholder {
      /**
       * Only "remark" matches; every other key, including ones Title accepts, returns null.
       */
      operator fun get(key: String): String? = when (key) {
        "remark" -> remark(this)
        else -> null
      }
    }

    /**
     * Stateless receiver type for this group's title keys.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * Keys match only exactly, so "capacity" and "coolingCapacity", or "powerInput" and
       * "chillerPowerInput", are separate branches. "voltage" and "temperature" also appear in
       * other groups' Title tables.
       */
      operator fun get(key: String): String? = when (key) {
        "chillerModel" -> chillerModel(this)
        "remark" -> remark(this)
        "enterTemp" -> enterTemp(this)
        "chilledWaterFlow" -> chilledWaterFlow(this)
        "resultSaved" -> resultSaved(this)
        "chilledWaterTempRemark" -> chilledWaterTempRemark(this)
        "capacity" -> capacity(this)
        "siteDetails" -> siteDetails(this)
        "cop" -> cop(this)
        "powerFactor" -> powerFactor(this)
        "coolingCapacity" -> coolingCapacity(this)
        "temperature" -> temperature(this)
        "powerInput" -> powerInput(this)
        "voltage" -> voltage(this)
        "chillerDataInput" -> chillerDataInput(this)
        "siteName" -> siteName(this)
        "recordDate" -> recordDate(this)
        "chilledWaterTempDiff" -> chilledWaterTempDiff(this)
        "sameTitle" -> sameTitle(this)
        "history" -> history(this)
        "compare" -> compare(this)
        "efficiency" -> efficiency(this)
        "current" -> current(this)
        "inputSiteName" -> inputSiteName(this)
        "leaveTemp" -> leaveTemp(this)
        "flowRate" -> flowRate(this)
        "chillerPowerInput" -> chillerPowerInput(this)
        else -> null
      }
    }
  }

  /**
   * Two-part group whose constructor defaults build new instances on each ControlCard() call.
   */
  data class ControlCard(val placeholder: Placeholder = Placeholder(),
                         val title: Title = Title()) {
    /**
     * Stateless holder for the single search placeholder key.
     */
    @Suppress("RedundantModalityModifier")
    final class Placeholder {
      /**
       * Only "searchFcu" matches; "selectFcu" belongs to Title and returns null here.
       */
      operator fun get(key: String): String? = when (key) {
        "searchFcu" -> searchFcu(this)
        else -> null
      }
    }

    /**
     * Stateless receiver type for the selection and feature keys.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * Each literal in this table is distinct, so branch order does not affect the result.
       */
      operator fun get(key: String): String? = when (key) {
        "selectFcu" -> selectFcu(this)
        "selectAdapter" -> selectAdapter(this)
        "supportedFeatures" -> supportedFeatures(this)
        "supportedApplication" -> supportedApplication(this)
        else -> null
      }
    }
  }

  /**
   * Three nested properties. Each PeldarelDir() call therefore constructs three new objects, while
   * L.peldarelDir holds one shared set.
   */
  data class PeldarelDir(val message: Message = Message(),
                       val placeholder: Placeholder = Placeholder(),
                       val title: Title = Title()) {
    /**
     * Stateless; holds the one message key of this group.
     */
    @Suppress("RedundantModalityModifier")
    final class Message {
      /**
       * "copiedClipboard" is the only key; any other key returns null.
       */
      operator fun get(key: String): String? = when (key) {
        "copiedClipboard" -> copiedClipboard(this)
        else -> null
      }
    }

    /**
     * Stateless; its one key repeats in Title below.
     */
    @Suppress("RedundantModalityModifier")
    final class Placeholder {
      /**
       * "selectRegion" also appears in this group's Title. The receiver type keeps the two calls
       * apart.
       */
      operator fun get(key: String): String? = when (key) {
        "selectRegion" -> selectRegion(this)
        else -> null
      }
    }

    /**
     * Stateless receiver type for the contact-detail keys.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * "fax" and "email" also appear in Profile.Title, and "operatingHours" also appears in
       * MaterialSupplier.Title.
       */
      operator fun get(key: String): String? = when (key) {
        "mainLineHours" -> mainLineHours(this)
        "openMap" -> openMap(this)
        "region" -> region(this)
        "fax" -> fax(this)
        "email" -> email(this)
        "telephone" -> telephone(this)
        "openWebsite" -> openWebsite(this)
        "website" -> website(this)
        "operatingHours" -> operatingHours(this)
        "selectRegion" -> selectRegion(this)
        else -> null
      }
    }
  }

  /**
   * Single-property group with no placeholder or message part.
   */
  data class DipSwitch(val title: Title = Title()) {
    /**
     * Stateless holder used only through its get operator.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * "systemType" also appears in AdditionalCharges.Title. Matching is case-sensitive, so "HP"
       * yields null while "hp" takes its branch.
       */
      operator fun get(key: String): String? = when (key) {
        "coolingHeatPump" -> coolingHeatPump(this)
        "hp" -> hp(this)
        "systemType" -> systemType(this)
        "checkOp" -> checkOp(this)
        else -> null
      }
    }
  }

  /**
   * Single-property group; L.documentLib.title is the only access path.
   */
  data class DocumentLib(val title: Title = Title()) {
    /**
     * Stateless receiver type for the library keys.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * "category" also appears in ElectricalConsumption, Faq and ModelSearch Title tables, each
       * routed by its own receiver type.
       */
      operator fun get(key: String): String? = when (key) {
        "latest" -> latest(this)
        "category" -> category(this)
        "library" -> library(this)
        "document" -> document(this)
        "downloaded" -> downloaded(this)
        else -> null
      }
    }
  }

  /**
   * Single-property group for the duct-sizing keys.
   */
  data class Ductulator(val title: Title = Title()) {
    /**
     * Stateless; used only for overload selection and get.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * "ductDiameter" and "equivDuctDiameter" are distinct branches, because no partial or suffix
       * matching takes place.
       */
      operator fun get(key: String): String? = when (key) {
        "selectMode" -> selectMode(this)
        "ductDiameter" -> ductDiameter(this)
        "equivDuctDiameter" -> equivDuctDiameter(this)
        "rectDuct" -> rectDuct(this)
        "roundDuct" -> roundDuct(this)
        "airflowRate" -> airflowRate(this)
        "airVelocity" -> airVelocity(this)
        "ductOpeningDimension" -> ductOpeningDimension(this)
        "frictionLoss" -> frictionLoss(this)
        else -> null
      }
    }
  }

  /**
   * Single-property group; all its keys sit in one Title table.
   */
  data class ElectricalConsumption(val title: Title = Title()) {
    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * Pairs such as "model" and "selectModel", or "category" and "selectCategory", are separate
       * literals. "outdoorUnit" also appears in Inquiry.Title.
       */
      operator fun get(key: String): String? = when (key) {
        "energyConsumption" -> energyConsumption(this)
        "outdoorUnit" -> outdoorUnit(this)
        "dailyCost" -> dailyCost(this)
        "hoursPerDay" -> hoursPerDay(this)
        "annualCost" -> annualCost(this)
        "tariff" -> tariff(this)
        "totalInput" -> totalInput(this)
        "electricCost" -> electricCost(this)
        "inputCurrentLimit" -> inputCurrentLimit(this)
        "category" -> category(this)
        "minFL" -> minFL(this)
        "model" -> model(this)
        "selectModel" -> selectModel(this)
        "ratingFL" -> ratingFL(this)
        "disclaimer" -> disclaimer(this)
        "selectCategory" -> selectCategory(this)
        "combineIndoorUnit" -> combineIndoorUnit(this)
        "compressorInput" -> compressorInput(this)
        "monthlyCost" -> monthlyCost(this)
        else -> null
      }
    }
  }

  /**
   * Single-property group holding one key.
   */
  data class EmergencySetting(val title: Title = Title()) {
    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * "selectOption" also appears in FieldSetting.Title and General.Title, and the receiver type
       * picks the overload.
       */
      operator fun get(key: String): String? = when (key) {
        "selectOption" -> selectOption(this)
        else -> null
      }
    }
  }

  /**
   * Inside L, the unqualified name Error means this nested class, shadowing kotlin.Error. The
   * companion's error property is therefore of this type, and code in L that needs the throwable
   * class must qualify it.
   */
  data class Error(val message: Message = Message(),
                   val title: Title = Title()) {
    /**
     * Stateless holder for this group's message keys.
     */
    @Suppress("RedundantModalityModifier")
    final class Message {
      /**
       * "required" also appears in General.Placeholder. The key "loading" lives here, not in
       * General.
       */
      operator fun get(key: String): String? = when (key) {
        "reachMaxCharacters" -> reachMaxCharacters(this)
        "invalidDataFormat" -> invalidDataFormat(this)
        "unknownError" -> unknownError(this)
        "fillRequiredFields" -> fillRequiredFields(this)
        "required" -> required(this)
        "contentUnavailable" -> contentUnavailable(this)
        "loading" -> loading(this)
        "invalidEmail" -> invalidEmail(this)
        else -> null
      }
    }

    /**
     * Stateless receiver type for three keys.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * The key "message" in this table is a plain lookup string, unrelated to the Message class.
       * L.error.title["message"] and L.error.message are different things.
       */
      operator fun get(key: String): String? = when (key) {
        "success" -> success(this)
        "error" -> error(this)
        "message" -> message(this)
        else -> null
      }
    }
  }

  /**
   * Two-part group whose Placeholder and Title share no keys.
   */
  data class Faq(val placeholder: Placeholder = Placeholder(),
                 val title: Title = Title()) {
    /**
     * Stateless placeholder holder.
     */
    @Suppress("RedundantModalityModifier")
    final class Placeholder {
      /**
       * "filterAll" also appears in General.Button, and the receiver type separates the two calls.
       */
      operator fun get(key: String): String? = when (key) {
        "searchFaq" -> searchFaq(this)
        "filterAll" -> filterAll(this)
        else -> null
      }
    }

    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * "category" repeats across several groups' Title tables. "filterByCategory" is a separate
       * literal and does not match "category".
       */
      operator fun get(key: String): String? = when (key) {
        "filterByCategory" -> filterByCategory(this)
        "answer" -> answer(this)
        "question" -> question(this)
        "qna" -> qna(this)
        "category" -> category(this)
        else -> null
      }
    }
  }

  /**
   * Two-part group with one message and two title keys.
   */
  data class Feedback(val message: Message = Message(),
                      val title: Title = Title()) {
    /**
     * Stateless; one key.
     */
    @Suppress("RedundantModalityModifier")
    final class Message {
      /**
       * Only "thankYouFeedback" matches.
       */
      operator fun get(key: String): String? = when (key) {
        "thankYouFeedback" -> thankYouFeedback(this)
        else -> null
      }
    }

    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * Two branches plus else; a key such as "feedback" returns null.
       */
      operator fun get(key: String): String? = when (key) {
        "welcome" -> welcome(this)
        "yourFeedback" -> yourFeedback(this)
        else -> null
      }
    }
  }

  /**
   * Single-property group.
   */
  data class FieldSetting(val title: Title = Title()) {
    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * "selectOption" also appears in EmergencySetting.Title and General.Title.
       */
      operator fun get(key: String): String? = when (key) {
        "selectOption" -> selectOption(this)
        "video" -> video(this)
        else -> null
      }
    }
  }

  /**
   * Six nested properties. Destructuring follows constructor order, so component1 is button and
   * component6 is title, whatever order the classes appear in the body.
   */
  data class General(val button: Button = Button(),
                     val chiller: Chiller = Chiller(),
                     val message: Message = Message(),
                     val placeholder: Placeholder = Placeholder(),
                     val salutation: Salutation = Salutation(),
                     val title: Title = Title()) {
    /**
     * Stateless; the largest table in the group.
     */
    @Suppress("RedundantModalityModifier")
    final class Button {
      /**
       * "save", "send", "share" and "register" also appear in Track.Action, and "compare" also
       * appears in ChillerEfficiency.Title and Track.View. The receiver type keeps each call
       * separate.
       */
      operator fun get(key: String): String? = when (key) {
        "chooseFromPhotoLibrary" -> chooseFromPhotoLibrary(this)
        "camera" -> camera(this)
        "cancel" -> cancel(this)
        "delete" -> delete(this)
        "calculate" -> calculate(this)
        "reload" -> reload(this)
        "remove" -> remove(this)
        "filterAll" -> filterAll(this)
        "update" -> update(this)
        "register" -> register(this)
        "gallery" -> gallery(this)
        "ok" -> ok(this)
        "call" -> call(this)
        "copy" -> copy(this)
        "done" -> done(this)
        "edit" -> edit(this)
        "hide" -> hide(this)
        "open" -> open(this)
        "save" -> save(this)
        "send" -> send(this)
        "show" -> show(this)
        "view" -> view(this)
        "check" -> check(this)
        "reset" -> reset(this)
        "share" -> share(this)
        "compare" -> compare(this)
        "request" -> request(this)
        "takePhoto" -> takePhoto(this)
        "openSetting" -> openSetting(this)
        else -> null
      }
    }

    /**
     * Stateless message holder.
     */
    @Suppress("RedundantModalityModifier")
    final class Message {
      /**
       * "none" is a lookup key like any other. get("none") takes its branch and does not return
       * null through else.
       */
      operator fun get(key: String): String? = when (key) {
        "pdfForDetails" -> pdfForDetails(this)
        "fillInForm" -> fillInForm(this)
        "openInBrowser" -> openInBrowser(this)
        "confirmDeleteAccount" -> confirmDeleteAccount(this)
        "none" -> none(this)
        "confirmLogout" -> confirmLogout(this)
        "forgotPasswordSent" -> forgotPasswordSent(this)
        "processing" -> processing(this)
        "noResult" -> noResult(this)
        "deleteAccountDone" -> deleteAccountDone(this)
        "requestFailed" -> requestFailed(this)
        "signingIn" -> signingIn(this)
        "requestSent" -> requestSent(this)
        else -> null
      }
    }

    /**
     * Stateless placeholder holder.
     */
    @Suppress("RedundantModalityModifier")
    final class Placeholder {
      /**
       * "open" is also a key of Button in this same group. L.general.button["open"] and
       * L.general.placeholder["open"] reach functions for different receiver types.
       */
      operator fun get(key: String): String? = when (key) {
        "selectHere" -> selectHere(this)
        "search" -> search(this)
        "select" -> select(this)
        "required" -> required(this)
        "optional" -> optional(this)
        "open" -> open(this)
        "inputValue" -> inputValue(this)
        else -> null
      }
    }

    /**
     * Declared after Placeholder in the body but second in the constructor; body order has no
     * effect on behaviour.
     */
    @Suppress("RedundantModalityModifier")
    final class Chiller {
      /**
       * Two keys; any other, including "chiller", returns null.
       */
      operator fun get(key: String): String? = when (key) {
        "efficacy" -> efficacy(this)
        "supervise" -> supervise(this)
        else -> null
      }
    }

    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Salutation {
      /**
       * Exact matching keeps short keys apart: "mrs" does not match "mr" and "mr" does not match
       * "mrs".
       */
      operator fun get(key: String): String? = when (key) {
        "dr" -> dr(this)
        "mr" -> mr(this)
        "mrs" -> mrs(this)
        "ms" -> ms(this)
        else -> null
      }
    }

    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * "logout" also appears in Track.Action, and "selectOption" in two other groups.
       */
      operator fun get(key: String): String? = when (key) {
        "logout" -> logout(this)
        "preferredLanguage" -> preferredLanguage(this)
        "tnc" -> tnc(this)
        "selectOption" -> selectOption(this)
        "invalid" -> invalid(this)
        else -> null
      }
    }
  }

  /**
   * Eight nested properties, each named after its class in lower camel case. The type names in
   * this header resolve to Heatload's own nested classes.
   */
  data class Heatload(val calculationType: CalculationType = CalculationType(),
                      val fan: Fan = Fan(),
                      val floor: Floor = Floor(),
                      val orientation: Orientation = Orientation(),
                      val peopleFlow: PeopleFlow = PeopleFlow(),
                      val roomType: RoomType = RoomType(),
                      val title: Title = Title(),
                      val window: Window = Window()) {
    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class CalculationType {
      /**
       * "cooling" and "heating" also appear in OperationChecker.Title, and the receiver type
       * decides which function runs.
       */
      operator fun get(key: String): String? = when (key) {
        "cooling" -> cooling(this)
        "heating" -> heating(this)
        else -> null
      }
    }

    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Fan {
      /**
       * Two branches; "fan" returns null here, though it is a key in Title.
       */
      operator fun get(key: String): String? = when (key) {
        "useFan" -> useFan(this)
        "noFan" -> noFan(this)
        else -> null
      }
    }

    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Floor {
      /**
       * Only "top" and "middle" match; any other floor string, such as "bottom", returns null.
       */
      operator fun get(key: String): String? = when (key) {
        "top" -> top(this)
        "middle" -> middle(this)
        else -> null
      }
    }

    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Orientation {
      /**
       * Four exact keys; "North" with a capital letter returns null.
       */
      operator fun get(key: String): String? = when (key) {
        "east" -> east(this)
        "west" -> west(this)
        "north" -> north(this)
        "south" -> south(this)
        else -> null
      }
    }

    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class PeopleFlow {
      /**
       * Two keys; any other string yields null.
       */
      operator fun get(key: String): String? = when (key) {
        "little" -> little(this)
        "many" -> many(this)
        else -> null
      }
    }

    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class RoomType {
      /**
       * "bar" and "barber" are separate branches, because matching is whole-string.
       */
      operator fun get(key: String): String? = when (key) {
        "restaurant" -> restaurant(this)
        "barber" -> barber(this)
        "dining" -> dining(this)
        "office" -> office(this)
        "bar" -> bar(this)
        "shop" -> shop(this)
        "hotel" -> hotel(this)
        "house" -> house(this)
        "salon" -> salon(this)
        "apartment" -> apartment(this)
        else -> null
      }
    }

    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * Several keys share names with sibling classes. title["window"] is a key lookup here,
       * whereas L.heatload.window is the Window object.
       */
      operator fun get(key: String): String? = when (key) {
        "heatingLoad" -> heatingLoad(this)
        "roomOrientation" -> roomOrientation(this)
        "calculationType" -> calculationType(this)
        "window" -> window(this)
        "roomSize" -> roomSize(this)
        "roomType" -> roomType(this)
        "fan" -> fan(this)
        "floor" -> floor(this)
        "coolingLoad" -> coolingLoad(this)
        "heatingFactor" -> heatingFactor(this)
        "peopleFlow" -> peopleFlow(this)
        "coolingFactor" -> coolingFactor(this)
        "ambientTemp" -> ambientTemp(this)
        else -> null
      }
    }

    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Window {
      /**
       * Four exact keys; "window" alone is not among them and returns null.
       */
      operator fun get(key: String): String? = when (key) {
        "withWindow" -> withWindow(this)
        "large" -> large(this)
        "small" -> small(this)
        "noWindow" -> noWindow(this)
        else -> null
      }
    }
  }

  /**
   * Two-part group with one key in each part.
   */
  data class Home(val placeholder: Placeholder = Placeholder(),
                  val title: Title = Title()) {
    /**
     * Stateless placeholder holder.
     */
    @Suppress("RedundantModalityModifier")
    final class Placeholder {
      /**
       * "search" also appears in BottomNavigation.Title, General.Placeholder and Track.Action.
       */
      operator fun get(key: String): String? = when (key) {
        "search" -> search(this)
        else -> null
      }
    }

    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * Only "tapRefresh" matches.
       */
      operator fun get(key: String): String? = when (key) {
        "tapRefresh" -> tapRefresh(this)
        else -> null
      }
    }
  }

  /**
   * Two-part group.
   */
  data class Inquiry(val message: Message = Message(),
                     val title: Title = Title()) {
    /**
     * Stateless message holder.
     */
    @Suppress("RedundantModalityModifier")
    final class Message {
      /**
       * Only "inquirySent" matches.
       */
      operator fun get(key: String): String? = when (key) {
        "inquirySent" -> inquirySent(this)
        else -> null
      }
    }

    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * "serialNumber" and "modelNumber" also appear in WarrantyChecker.Title, and "outdoorUnit"
       * in ElectricalConsumption.Title.
       */
      operator fun get(key: String): String? = when (key) {
        "outdoorUnit" -> outdoorUnit(this)
        "comments" -> comments(this)
        "equipmentInformation" -> equipmentInformation(this)
        "serialNumber" -> serialNumber(this)
        "productCategory" -> productCategory(this)
        "modelNumber" -> modelNumber(this)
        "indoorUnit" -> indoorUnit(this)
        "selectRequirement" -> selectRequirement(this)
        else -> null
      }
    }
  }

  /**
   * Single-property group.
   */
  data class MaterialSupplier(val title: Title = Title()) {
    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * "operatingHours" also appears in PeldarelDir.Title.
       */
      operator fun get(key: String): String? = when (key) {
        "materials" -> materials(this)
        "operatingHours" -> operatingHours(this)
        else -> null
      }
    }
  }

  /**
   * Two-part group for the coupon and points keys.
   */
  data class Member(val message: Message = Message(),
                    val title: Title = Title()) {
    /**
     * Stateless message holder.
     */
    @Suppress("RedundantModalityModifier")
    final class Message {
      /**
       * Each literal is distinct, so "redeemAction" and "redeemComplete" never overlap.
       */
      operator fun get(key: String): String? = when (key) {
        "redeemComplete" -> redeemComplete(this)
        "confirmAction" -> confirmAction(this)
        "claimCouponInsufficientPoints" -> claimCouponInsufficientPoints(this)
        "redeemAction" -> redeemAction(this)
        "claimCouponSuccess" -> claimCouponSuccess(this)
        "joinProgram" -> joinProgram(this)
        else -> null
      }
    }

    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * Similar keys stay separate: "aNewCoupon" does not match "aNewCouponType", and
       * "actionRedeem" does not match "actionRedeemed". "claimedCoupon" also appears in
       * Track.View.
       */
      operator fun get(key: String): String? = when (key) {
        "validity" -> validity(this)
        "coupon" -> coupon(this)
        "expired" -> expired(this)
        "aNewCoupon" -> aNewCoupon(this)
        "expiryDate" -> expiryDate(this)
        "redeemed" -> redeemed(this)
        "actionRedeemed" -> actionRedeemed(this)
        "point" -> point(this)
        "availablePoints" -> availablePoints(this)
        "aNewCouponType" -> aNewCouponType(this)
        "joinMembership" -> joinMembership(this)
        "actionRedeem" -> actionRedeem(this)
        "claimedCoupon" -> claimedCoupon(this)
        "actionClaim" -> actionClaim(this)
        "pointUnit" -> pointUnit(this)
        "redeemedCouponType" -> redeemedCouponType(this)
        "claimedCouponType" -> claimedCouponType(this)
        else -> null
      }
    }
  }

  /**
   * Two-part group; both parts answer "selectCategory".
   */
  data class Model(val placeholder: Placeholder = Placeholder(),
                   val title: Title = Title()) {
    /**
     * Stateless placeholder holder.
     */
    @Suppress("RedundantModalityModifier")
    final class Placeholder {
      /**
       * "selectCategory" here and in Title below are routed by different receiver types.
       */
      operator fun get(key: String): String? = when (key) {
        "searchCategory" -> searchCategory(this)
        "searchModel" -> searchModel(this)
        "selectCategory" -> selectCategory(this)
        else -> null
      }
    }

    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * "selectModel" also appears in three other groups' tables.
       */
      operator fun get(key: String): String? = when (key) {
        "searchCategoryModel" -> searchCategoryModel(this)
        "indoor" -> indoor(this)
        "outdoor" -> outdoor(this)
        "selectModel" -> selectModel(this)
        "selectCategory" -> selectCategory(this)
        else -> null
      }
    }
  }

  /**
   * Two-part group.
   */
  data class ModelSearch(val message: Message = Message(),
                         val title: Title = Title()) {
    /**
     * Stateless message holder.
     */
    @Suppress("RedundantModalityModifier")
    final class Message {
      /**
       * Only "searchNoResult" matches.
       */
      operator fun get(key: String): String? = when (key) {
        "searchNoResult" -> searchNoResult(this)
        else -> null
      }
    }

    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * All three keys also appear in other groups, and each lookup passes this group's Title as
       * receiver.
       */
      operator fun get(key: String): String? = when (key) {
        "category" -> category(this)
        "model" -> model(this)
        "selectModel" -> selectModel(this)
        else -> null
      }
    }
  }

  /**
   * Single-property group.
   */
  data class Notification(val title: Title = Title()) {
    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * Two keys; "notification" alone returns null.
       */
      operator fun get(key: String): String? = when (key) {
        "enableNotification" -> enableNotification(this)
        "notificationDisabled" -> notificationDisabled(this)
        else -> null
      }
    }
  }

  /**
   * Within OperationChecker, Error resolves to the nested class below rather than L.Error. L.error
   * and L.operationChecker.error therefore have different types.
   */
  data class OperationChecker(val error: Error = Error(),
                              val title: Title = Title()) {
    /**
     * Stateless holder for this group's error keys.
     */
    @Suppress("RedundantModalityModifier")
    final class Error {
      /**
       * Keys must match their literal spelling and case exactly; for example "fourWayValve" with a
       * capital W returns null.
       */
      operator fun get(key: String): String? = when (key) {
        "gasShutoffValve" -> gasShutoffValve(this)
        "insufficientIndoorHeating" -> insufficientIndoorHeating(this)
        "insufficientIndoorCooling" -> insufficientIndoorCooling(this)
        "cloggedIndoorFilter" -> cloggedIndoorFilter(this)
        "compressorCompressionFail" -> compressorCompressionFail(this)
        "outdoorHeatExchangerClog" -> outdoorHeatExchangerClog(this)
        "gasLeakBentPipe" -> gasLeakBentPipe(this)
        "indoorHeatExchangerClog" -> indoorHeatExchangerClog(this)
        "outdoorShortCirtcuit" -> outdoorShortCirtcuit(this)
        "nonCondensableGasContamination" -> nonCondensableGasContamination(this)
        "liquidShutoffValve" -> liquidShutoffValve(this)
        "outerEEVClosed" -> outerEEVClosed(this)
        "coolingUpperLimit" -> coolingUpperLimit(this)
        "fourwayValve" -> fourwayValve(this)
        "noIssue" -> noIssue(this)
        else -> null
      }
    }

    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * "result" also appears in AdditionalCharges.Title, and "instruction" also appears in
       * WarrantyChecker.Message.
       */
      operator fun get(key: String): String? = when (key) {
        "sectionIndoor" -> sectionIndoor(this)
        "result" -> result(this)
        "dischargeAirTemp" -> dischargeAirTemp(this)
        "gasPipeTemp" -> gasPipeTemp(this)
        "operationMode" -> operationMode(this)
        "instruction" -> instruction(this)
        "heating" -> heating(this)
        "lowHighPressure" -> lowHighPressure(this)
        "suctionAirTemp" -> suctionAirTemp(this)
        "cooling" -> cooling(this)
        "sectionOutdoor" -> sectionOutdoor(this)
        "lowPressure" -> lowPressure(this)
        "diagram" -> diagram(this)
        "highPressure" -> highPressure(this)
        "ambientAirTemp" -> ambientAirTemp(this)
        else -> null
      }
    }
  }

  /**
   * Two-part group.
   */
  data class Permission(val message: Message = Message(),
                        val title: Title = Title()) {
    /**
     * Stateless message holder.
     */
    @Suppress("RedundantModalityModifier")
    final class Message {
      /**
       * Two keys; anything else returns null.
       */
      operator fun get(key: String): String? = when (key) {
        "accessRejected" -> accessRejected(this)
        "pendingApproval" -> pendingApproval(this)
        else -> null
      }
    }

    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * Two exact keys.
       */
      operator fun get(key: String): String? = when (key) {
        "restrictedAccess" -> restrictedAccess(this)
        "requestDate" -> requestDate(this)
        else -> null
      }
    }
  }

  /**
   * Single-property group.
   */
  data class PressureTransducer(val title: Title = Title()) {
    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * "voltage" also appears in ChillerEfficiency.Title, and "pressure" in
       * RefrigerantProperty.Title.
       */
      operator fun get(key: String): String? = when (key) {
        "voltage" -> voltage(this)
        "pressure" -> pressure(this)
        else -> null
      }
    }
  }

  data class Profile(val message: Message = Message(),
                     val title: Title = Title()) {
    @Suppress("RedundantModalityModifier")
    final class Message {
      operator fun get(key: String): String? = when (key) {
        "passwordUpdated" -> passwordUpdated(this)
        "profileUpdated" -> profileUpdated(this)
        "passwordRequiredMinCharacters" -> passwordRequiredMinCharacters(this)
        "profileUpdateFailed" -> profileUpdateFailed(this)
        "passwordMismatched" -> passwordMismatched(this)
        else -> null
      }
    }

    @Suppress("RedundantModalityModifier")
    final class Title {
      operator fun get(key: String): String? = when (key) {
        "confirmPassword" -> confirmPassword(this)
        "companyAddress" -> companyAddress(this)
        "deleteAccount" -> deleteAccount(this)
        "salutation" -> salutation(this)
        "currentPassword" -> currentPassword(this)
        "companyName" -> companyName(this)
        "fax" -> fax(this)
        "name" -> name(this)
        "email" -> email(this)
        "contactNumber" -> contactNumber(this)
        "familyName" -> familyName(this)
        "changePassword" -> changePassword(this)
        "country" -> country(this)
        "licenseNo" -> licenseNo(this)
        "givenName" -> givenName(this)
        "officeNumber" -> officeNumber(this)
        "inputNewPassword" -> inputNewPassword(this)
        "mobileNumber" -> mobileNumber(this)
        else -> null
      }
    }
  }

  /**
   * Single-property group.
   */
  data class RefrigerantProperty(val title: Title = Title()) {
    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * "temperature" also appears in ChillerEfficiency.Title and ThermistorResistor.Title.
       */
      operator fun get(key: String): String? = when (key) {
        "temperature" -> temperature(this)
        "pressure" -> pressure(this)
        else -> null
      }
    }
  }

  /**
   * Single-property group.
   */
  data class RemoteControl(val title: Title = Title()) {
    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * Three distinct "select" keys; a bare "select" returns null here.
       */
      operator fun get(key: String): String? = when (key) {
        "selectTopic" -> selectTopic(this)
        "selectControllerType" -> selectControllerType(this)
        "selectControllerModel" -> selectControllerModel(this)
        else -> null
      }
    }
  }

  /**
   * Five nested properties. The warranty property is an instance of the nested Warranty class,
   * while title["warranty"] is a separate key lookup.
   */
  data class ServiceRequisition(val complaints: Complaints = Complaints(),
                                val equipment: Equipment = Equipment(),
                                val message: Message = Message(),
                                val title: Title = Title(),
                                val warranty: Warranty = Warranty()) {
    /**
     * Stateless holder for complaint keys.
     */
    @Suppress("RedundantModalityModifier")
    final class Complaints {
      /**
       * Each literal is distinct, so "condensation" and "condenserNoisy" never collide.
       */
      operator fun get(key: String): String? = when (key) {
        "airConNotCold" -> airConNotCold(this)
        "condenserNoisy" -> condenserNoisy(this)
        "verifyCompressor" -> verifyCompressor(this)
        "fanCoilNoisy" -> fanCoilNoisy(this)
        "airConTooCold" -> airConTooCold(this)
        "condensation" -> condensation(this)
        "airConSmelly" -> airConSmelly(this)
        "lightBlinking" -> lightBlinking(this)
        "gasLeak" -> gasLeak(this)
        "condenserWaterLeak" -> condenserWaterLeak(this)
        "testingCommissioning" -> testingCommissioning(this)
        "fcuWaterLeakFreeze" -> fcuWaterLeakFreeze(this)
        "airConNotWorking" -> airConNotWorking(this)
        "horizontalVaneNotWorking" -> horizontalVaneNotWorking(this)
        "siteAssessment" -> siteAssessment(this)
        else -> null
      }
    }

    /**
     * Stateless holder for equipment keys.
     */
    @Suppress("RedundantModalityModifier")
    final class Equipment {
      /**
       * Keys are matched whole and case-sensitively, so "singleSplit" and "multiSplit" are
       * separate and "vrv" differs from "VRV".
       */
      operator fun get(key: String): String? = when (key) {
        "econAir" -> econAir(this)
        "singleSplit" -> singleSplit(this)
        "packageEquipment" -> packageEquipment(this)
        "mcQuay" -> mcQuay(this)
        "skyAir" -> skyAir(this)
        "residentialSkyAir" -> residentialSkyAir(this)
        "vrv" -> vrv(this)
        "multiSplit" -> multiSplit(this)
        else -> null
      }
    }

    /**
     * Stateless message holder.
     */
    @Suppress("RedundantModalityModifier")
    final class Message {
      /**
       * "formSubmitted" and "formSubmittedRemark" are separate branches.
       */
      operator fun get(key: String): String? = when (key) {
        "incompleteFormRemark" -> incompleteFormRemark(this)
        "fillAllRequiredInfo" -> fillAllRequiredInfo(this)
        "formSubmitted" -> formSubmitted(this)
        "formSubmittedRemark" -> formSubmittedRemark(this)
        else -> null
      }
    }

    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * "selectErrorCode" also appears in AppliedErrorCode.Title, "contactNumber" in
       * Profile.Title, and "selectEquipment" in TrainingCourse.Title.
       */
      operator fun get(key: String): String? = when (key) {
        "otherRemark" -> otherRemark(this)
        "customerDetails" -> customerDetails(this)
        "attachPhotoVideo" -> attachPhotoVideo(this)
        "natureComplaints" -> natureComplaints(this)
        "selectErrorCode" -> selectErrorCode(this)
        "additionalEquipInfo" -> additionalEquipInfo(this)
        "errorCode" -> errorCode(this)
        "contactNumber" -> contactNumber(this)
        "warranty" -> warranty(this)
        "contactPerson" -> contactPerson(this)
        "selectEquipment" -> selectEquipment(this)
        "customerName" -> customerName(this)
        "equipment" -> equipment(this)
        "selectWarranty" -> selectWarranty(this)
        "siteAddress" -> siteAddress(this)
        "problemNature" -> problemNature(this)
        "selectNatureComplaints" -> selectNatureComplaints(this)
        "unitNumber" -> unitNumber(this)
        else -> null
      }
    }

    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Warranty {
      /**
       * Four exact keys; "warranty" itself is not among them and returns null.
       */
      operator fun get(key: String): String? = when (key) {
        "compressor" -> compressor(this)
        "general" -> general(this)
        "justInstalled" -> justInstalled(this)
        "noWarranty" -> noWarranty(this)
        else -> null
      }
    }
  }

  /**
   * Single-property group whose only part is Message.
   */
  data class SysComp(val message: Message = Message()) {
    /**
     * Stateless message holder.
     */
    @Suppress("RedundantModalityModifier")
    final class Message {
      /**
       * Exact matching keeps "compatibleModels" and "nonCompatibleModels" apart.
       */
      operator fun get(key: String): String? = when (key) {
        "compatibleModels" -> compatibleModels(this)
        "nonCompatibleModels" -> nonCompatibleModels(this)
        else -> null
      }
    }
  }

  /**
   * Single-property group.
   */
  data class TechSpec(val title: Title = Title()) {
    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * Keys sharing a stem, such as "pipeLength", "pipeLengthOneRoom" and "maxPipeLength", are
       * all separate whole-string branches. "type" also appears in Track.Params.
       */
      operator fun get(key: String): String? = when (key) {
        "pipeLength" -> pipeLength(this)
        "pipeLiquid" -> pipeLiquid(this)
        "compressorInfo" -> compressorInfo(this)
        "minInsulationThicknessLiquidIn" -> minInsulationThicknessLiquidIn(this)
        "airflowRateHiLo" -> airflowRateHiLo(this)
        "coolingCapacityRated" -> coolingCapacityRated(this)
        "pipeLengthOneRoom" -> pipeLengthOneRoom(this)
        "pipeGas" -> pipeGas(this)
        "pipeLengthEquivLength" -> pipeLengthEquivLength(this)
        "type" -> type(this)
        "powerSupply" -> powerSupply(this)
        "groupOthers" -> groupOthers(this)
        "minInsulationThicknessGasIn" -> minInsulationThicknessGasIn(this)
        "mcbSize" -> mcbSize(this)
        "runningCurrent" -> runningCurrent(this)
        "maxPipeLength" -> maxPipeLength(this)
        "pipeLengthMaxHeightDiff" -> pipeLengthMaxHeightDiff(this)
        "compressorStd" -> compressorStd(this)
        "equipmentType" -> equipmentType(this)
        "compressorInverter" -> compressorInverter(this)
        "efficiencyRating" -> efficiencyRating(this)
        "refrigerantType" -> refrigerantType(this)
        else -> null
      }
    }
  }

  /**
   * Single-property group.
   */
  data class ThermistorResistor(val title: Title = Title()) {
    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * Two exact keys.
       */
      operator fun get(key: String): String? = when (key) {
        "temperature" -> temperature(this)
        "resistor" -> resistor(this)
        else -> null
      }
    }
  }

  /**
   * Four nested properties whose keys resemble the names in other groups. Each lookup still runs
   * through this group's own nested types.
   */
  data class Track(val action: Action = Action(),
                   val params: Params = Params(),
                   val tab: Tab = Tab(),
                   val view: View = View()) {
    /**
     * Stateless holder for action keys.
     */
    @Suppress("RedundantModalityModifier")
    final class Action {
      /**
       * "logout", "register", "save", "send" and "share" also appear in General, and the receiver
       * type separates them.
       */
      operator fun get(key: String): String? = when (key) {
        "logout" -> logout(this)
        "search" -> search(this)
        "pullRefresh" -> pullRefresh(this)
        "register" -> register(this)
        "save" -> save(this)
        "send" -> send(this)
        "share" -> share(this)
        "redeemCoupon" -> redeemCoupon(this)
        "claimCoupon" -> claimCoupon(this)
        else -> null
      }
    }

    /**
     * Stateless holder for parameter keys.
     */
    @Suppress("RedundantModalityModifier")
    final class Params {
      /**
       * Four exact keys; "type" also appears in TechSpec.Title.
       */
      operator fun get(key: String): String? = when (key) {
        "filter" -> filter(this)
        "keyword" -> keyword(this)
        "code" -> code(this)
        "type" -> type(this)
        else -> null
      }
    }

    /**
     * Stateless holder for tab keys.
     */
    @Suppress("RedundantModalityModifier")
    final class Tab {
      /**
       * "moduleSearch" is only here; "search" returns null in this table.
       */
      operator fun get(key: String): String? = when (key) {
        "calculators" -> calculators(this)
        "home" -> home(this)
        "moduleSearch" -> moduleSearch(this)
        "settings" -> settings(this)
        else -> null
      }
    }

    /**
     * Stateless holder for view keys.
     */
    @Suppress("RedundantModalityModifier")
    final class View {
      /**
       * "history", "compare", "changePassword" and "claimedCoupon" also appear in other groups'
       * tables.
       */
      operator fun get(key: String): String? = when (key) {
        "registerAccount" -> registerAccount(this)
        "permission" -> permission(this)
        "login" -> login(this)
        "forgotPassword" -> forgotPassword(this)
        "history" -> history(this)
        "changePassword" -> changePassword(this)
        "compare" -> compare(this)
        "claimedCoupon" -> claimedCoupon(this)
        "unclaimedCoupon" -> unclaimedCoupon(this)
        else -> null
      }
    }
  }

  /**
   * Three-part group; each TrainingCourse() call constructs three new nested objects.
   */
  data class TrainingCourse(val message: Message = Message(),
                            val placeholder: Placeholder = Placeholder(),
                            val title: Title = Title()) {
    /**
     * Stateless message holder.
     */
    @Suppress("RedundantModalityModifier")
    final class Message {
      /**
       * Two keys; "register" returns null here.
       */
      operator fun get(key: String): String? = when (key) {
        "successRegister" -> successRegister(this)
        "failedRegister" -> failedRegister(this)
        else -> null
      }
    }

    /**
     * Stateless placeholder holder.
     */
    @Suppress("RedundantModalityModifier")
    final class Placeholder {
      /**
       * Only "searchCourse" matches.
       */
      operator fun get(key: String): String? = when (key) {
        "searchCourse" -> searchCourse(this)
        else -> null
      }
    }

    /**
     * Stateless receiver type. "registration" also appears in WarrantyChecker.Title and
     * "selectEquipment" in ServiceRequisition.Title.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * "video" and "website" also appear in FieldSetting.Title and PeldarelDir.Title. Each calls
       * its own overload.
       */
      operator fun get(key: String): String? = when (key) {
        "duration" -> duration(this)
        "courseDate" -> courseDate(this)
        "registration" -> registration(this)
        "courseDetails" -> courseDetails(this)
        "filterEquipment" -> filterEquipment(this)
        "fee" -> fee(this)
        "venue" -> venue(this)
        "video" -> video(this)
        "selectEquipment" -> selectEquipment(this)
        "website" -> website(this)
        "courseStatusOpen" -> courseStatusOpen(this)
        "availableDate" -> availableDate(this)
        else -> null
      }
    }
  }

  /**
   * Single-property group.
   */
  data class UnitConversion(val title: Title = Title()) {
    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * Two exact keys.
       */
      operator fun get(key: String): String? = when (key) {
        "selectUnit" -> selectUnit(this)
        "tapSwapUnit" -> tapSwapUnit(this)
        else -> null
      }
    }
  }

  /**
   * Two-part group.
   */
  data class WarrantyChecker(val message: Message = Message(),
                             val title: Title = Title()) {
    /**
     * Stateless message holder.
     */
    @Suppress("RedundantModalityModifier")
    final class Message {
      /**
       * Only "instruction" matches, the same key also found in OperationChecker.Title.
       */
      operator fun get(key: String): String? = when (key) {
        "instruction" -> instruction(this)
        else -> null
      }
    }

    /**
     * Stateless receiver type.
     */
    @Suppress("RedundantModalityModifier")
    final class Title {
      /**
       * "serialNumber" and "modelNumber" also appear in Inquiry.Title, and both expiry keys in
       * BlanketWarranty.Title.
       */
      operator fun get(key: String): String? = when (key) {
        "checkWarranty" -> checkWarranty(this)
        "registration" -> registration(this)
        "installerName" -> installerName(this)
        "streetName" -> streetName(this)
        "compressorWarrantyExpiry" -> compressorWarrantyExpiry(this)
        "warrantyRegistration" -> warrantyRegistration(this)
        "serialNumber" -> serialNumber(this)
        "modelNumber" -> modelNumber(this)
        "deliveryDate" -> deliveryDate(this)
        "dealerName" -> dealerName(this)
        "generalWarrantyExpiry" -> generalWarrantyExpiry(this)
        "installDate" -> installDate(this)
        else -> null
      }
    }
  }

  /**
   * Every property here is a val initialized in declaration order when the companion is first
   * initialized. Each group is built once and shared, so identity-based equality between
   * references to the same group always holds.
   */
  companion object {
    val additionalCharges: AdditionalCharges = AdditionalCharges()
    val appliedErrorCode: AppliedErrorCode = AppliedErrorCode()
    val appliedProject: AppliedProject = AppliedProject()
    val blanketWarranty: BlanketWarranty = BlanketWarranty()
    val bottomNavigation: BottomNavigation = BottomNavigation()
    val chillerEfficiency: ChillerEfficiency = ChillerEfficiency()
    val controlCard: ControlCard = ControlCard()
    /**
     * Holds the one shared instance of the three-part PeldarelDir group.
     */
    val peldarelDir: PeldarelDir = PeldarelDir()
    val dipSwitch: DipSwitch = DipSwitch()
    val documentLib: DocumentLib = DocumentLib()
    val ductulator: Ductulator = Ductulator()
    val electricalConsumption: ElectricalConsumption = ElectricalConsumption()
    val emergencySetting: EmergencySetting = EmergencySetting()
    /**
     * The type here is L.Error, not kotlin.Error, and not the nested OperationChecker.Error.
     */
    val error: Error = Error()
    val faq: Faq = Faq()
    val feedback: Feedback = Feedback()
    val fieldSetting: FieldSetting = FieldSetting()
    /**
     * Through this instance, L.general.button["ok"] resolves its properties and calls get once per
     * lookup.
     */
    val general: General = General()
    val heatload: Heatload = Heatload()
    val home: Home = Home()
    val inquiry: Inquiry = Inquiry()
    val materialSupplier: MaterialSupplier = MaterialSupplier()
    val member: Member = Member()
    val model: Model = Model()
    val modelSearch: ModelSearch = ModelSearch()
    val notification: Notification = Notification()
    /**
     * Its error property is OperationChecker.Error, unrelated to the error property above.
     */
    val operationChecker: OperationChecker = OperationChecker()
    val permission: Permission = Permission()
    val pressureTransducer: PressureTransducer = PressureTransducer()
    val profile: Profile = Profile()
    val refrigerantProperty: RefrigerantProperty = RefrigerantProperty()
    val remoteControl: RemoteControl = RemoteControl()
    val serviceRequisition: ServiceRequisition = ServiceRequisition()
    val sysComp: SysComp = SysComp()
    val techSpec: TechSpec = TechSpec()
    val thermistorResistor: ThermistorResistor = ThermistorResistor()
    val track: Track = Track()
    val trainingCourse: TrainingCourse = TrainingCourse()
    val unitConversion: UnitConversion = UnitConversion()
    /**
     * The last property initialized, after the other groups have already been built.
     */
    val warrantyChecker: WarrantyChecker = WarrantyChecker()
  }
}
