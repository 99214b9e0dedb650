/*
 * Refreshes the app's local ORMLite tables from server JSON. Each public method takes one response
 * stream, has JsonUtils parse it into a container, and then, for every section of that container
 * that is present, empties the matching tables and inserts the parsed entities. Most rows are
 * stamped with the country code held in shared preferences under "iso_code". Parent rows are
 * inserted before their children, and each child is pointed back at its parent object first. The
 * full data sync finishes by also emptying the course, document, message and last-request tables,
 * so their own parse methods must run after it to fill them again.
 */
package com.priritec.peldarel.util;

import android.content.Context;
import android.text.TextUtils;

import com.priritec.common.exception.SessionTimedOutException;
import com.priritec.common.util.LocaleHelper;
import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.content.DatabaseHelper;
import com.priritec.peldarel.model.AppliedErrorCodeActionEntity;
import com.priritec.peldarel.model.AppliedErrorCodeCatEntity;
import com.priritec.peldarel.model.AppliedErrorCodeEntity;
import com.priritec.peldarel.model.AppliedProjectListingEntity;
import com.priritec.peldarel.model.AppliedProjectSysTypeEntity;
import com.priritec.peldarel.model.BlanketWarrantyEntity;
import com.priritec.peldarel.model.CommercialWarrantyEntity;
import com.priritec.peldarel.model.ControlCardInfoAdapterEntity;
import com.priritec.peldarel.model.ControlCardInfoFcuEntity;
import com.priritec.peldarel.model.ControlCardInfoModelAppEntity;
import com.priritec.peldarel.model.ControlCardInfoModelEntity;
import com.priritec.peldarel.model.ControlCardInfoModelFeatureEntity;
import com.priritec.peldarel.model.CourseAvailableEntity;
import com.priritec.peldarel.model.CourseEntity;
import com.priritec.peldarel.model.CourseEquipEntity;
import com.priritec.peldarel.model.PeldarelDirEntity;
import com.priritec.peldarel.model.PeldarelDirStateEntity;
import com.priritec.peldarel.model.DealerDirEntity;
import com.priritec.peldarel.model.DocumentCatEntity;
import com.priritec.peldarel.model.DocumentEntity;
import com.priritec.peldarel.model.DomesticWarrantyEntity;
import com.priritec.peldarel.model.EmergencySettingsEntity;
import com.priritec.peldarel.model.EmployeeDocumentCatEntity;
import com.priritec.peldarel.model.EmployeeDocumentEntity;
import com.priritec.peldarel.model.EquipTncEntity;
import com.priritec.peldarel.model.ErrorCodeActionEntity;
import com.priritec.peldarel.model.ErrorCodeEntity;
import com.priritec.peldarel.model.ErrorCodeHelpDocEntity;
import com.priritec.peldarel.model.ErrorCodeHelpDocListEntity;
import com.priritec.peldarel.model.FanMotorEntity;
import com.priritec.peldarel.model.FanMotorModelEntity;
import com.priritec.peldarel.model.FanMotorModelListEntity;
import com.priritec.peldarel.model.FaqCatEntity;
import com.priritec.peldarel.model.FaqListEntity;
import com.priritec.peldarel.model.FieldSettingsEntity;
import com.priritec.peldarel.model.JsonCourseContainer;
import com.priritec.peldarel.model.JsonCourseEquipContainer;
import com.priritec.peldarel.model.JsonDataContainer;
import com.priritec.peldarel.model.JsonDocumentContainer;
import com.priritec.peldarel.model.JsonEmployeeDocumentContainer;
import com.priritec.peldarel.model.JsonLastServiceReqContainer;
import com.priritec.peldarel.model.JsonLastSparePartContainer;
import com.priritec.peldarel.model.JsonMessageContainer;
import com.priritec.peldarel.model.JsonPublicDocumentContainer;
import com.priritec.peldarel.model.JsonUpdateContainer;
import com.priritec.peldarel.model.LanguageEntity;
import com.priritec.peldarel.model.LastServiceReqEntity;
import com.priritec.peldarel.model.LastSparePartEntity;
import com.priritec.peldarel.model.MeasureEntity;
import com.priritec.peldarel.model.MessageEntity;
import com.priritec.peldarel.model.ModelSparePartCatEntity;
import com.priritec.peldarel.model.ModelSparePartEntity;
import com.priritec.peldarel.model.ModuleEntity;
import com.priritec.peldarel.model.ModulePermissionEntity;
import com.priritec.peldarel.model.PressureSensorEntity;
import com.priritec.peldarel.model.PressureTransducerInfoEntity;
import com.priritec.peldarel.model.PressureTransducerInfoValueEntity;
import com.priritec.peldarel.model.PublicDocumentCatEntity;
import com.priritec.peldarel.model.PublicDocumentEntity;
import com.priritec.peldarel.model.RefrigerantGasInfoEntity;
import com.priritec.peldarel.model.RefrigerantGasInfoValueEntity;
import com.priritec.peldarel.model.RegionalDealerDirEntity;
import com.priritec.peldarel.model.SettingEntity;
import com.priritec.peldarel.model.SpCompListEntity;
import com.priritec.peldarel.model.SparePartListEntity;
import com.priritec.peldarel.model.SparePartsEntity;
import com.priritec.peldarel.model.SupplierDirEntity;
import com.priritec.peldarel.model.SysCompEntity;
import com.priritec.peldarel.model.SysCompModelEntity;
import com.priritec.peldarel.model.SysCompModelListEntity;
import com.priritec.peldarel.model.TechSpecEntity;
import com.priritec.peldarel.model.TechSpecModelEntity;
import com.priritec.peldarel.model.ThermistorInfoEntity;
import com.priritec.peldarel.model.ThermistorInfoValueEntity;
import com.priritec.peldarel.model.UsefulLinkEntity;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Map;

/**
 * Holds no parsed data between calls; each method reads its stream, writes straight through the
 * DAOs of the shared DatabaseHelper, and keeps nothing afterwards.
 */
public class DbParseHelper {
	private static final String TAG="DbParseHelper";
	/**
	 * Kept to build the preference and locale helpers below and to pass on to ModuleUtils after an
	 * update sync.
	 */
	Context mContext;
	DatabaseHelper mDbHelper;
	/**
	 * Source of the "iso_code" stamped on rows and of the saved "bm_states" map that restores
	 * module marks.
	 */
	SharedPrefHelper mSharedPref;
	/**
	 * Used only at the end of the update sync, to refresh supported languages once the language
	 * table has been rewritten.
	 */
	LocaleHelper mLocaleHelper;
	
	/**
	 * Private, so instances come only from createInstance; the preference and locale helpers are
	 * looked up once here and reused by every method.
	 */
	private DbParseHelper(Context context,DatabaseHelper dbHelper){
		mContext=context;
		mDbHelper=dbHelper;
		mSharedPref=SharedPrefHelper.getInstance(mContext);
		mLocaleHelper=LocaleHelper.getInstance(mContext);
	}
	/**
	 * Returns a new helper on every call; nothing is cached, so two callers holding instances
	 * share only the DatabaseHelper passed in.
	 */
	public static DbParseHelper createInstance(Context context,DatabaseHelper dbHelper){
		return new DbParseHelper(context,dbHelper);
	}
	
	/**
	 * Rewrites the module, permission, language, setting and measurement tables from an update
	 * response, then reruns module permission and status processing. It returns the parsed
	 * container so the caller can read the rest of the response.
	 */
	public JsonUpdateContainer parseCheckUpdateSyncAndProcessPermission(InputStream is)throws java.sql.SQLException,IOException{
		// The update JSON wraps its payload, and only the inner data object is kept; a payload
		// without data ends up null here.
		JsonUpdateContainer container=JsonUtils.parseUpdateJson(is).getData();
		ConnectionSource connection = mDbHelper.getConnectionSource(); 
		// A missing payload is reported as a NullPointerException before any table is cleared.
		if(container==null)throw new NullPointerException("container is null");
		// Only the presence of the module list gates this block. Without modules, none of the five
		// tables is touched, no post-processing runs, and the container is still returned.
		if(container.getModules()!=null){
			LogU.d(TAG,"module count>"+container.getModules().size());
			// When the preference has never been set, rows are stamped with "SGP".
			String iso_code=mSharedPref.getString("iso_code", "SGP");
			
	    	// The table is emptied rather than merged, so any module missing from the response
	    	// disappears, and old rows keep no state of their own. The user's marks survive only
	    	// through the preference map read next.
	    	TableUtils.clearTable(connection,ModuleEntity.class);
			// Maps module id to a saved flag stored as text, for example "B12" -> "true".
			Map<String,String> markedMap = mSharedPref.getKeyValueMap("bm_states");
			// restore the saved marked state of each module
			for(ModuleEntity module:container.getModules()){
				module.setIsoCode(iso_code);
				if(markedMap!=null && markedMap.size()>0){
					String markV = markedMap.get(module.getModId());
					// Boolean.parseBoolean gives true only for "true" in any letter case; any
					// other non-empty text such as "yes" clears the mark. A missing or empty entry
					// leaves the value that came from the JSON.
					if(TextUtils.isEmpty(markV)==false) module.setMarked(Boolean.parseBoolean(markV));
				}
				mDbHelper.getModuleDao().create(module);
			}
			TableUtils.clearTable(connection,ModulePermissionEntity.class);
			// The permission, language, setting and measurement lists are looped over without
			// their own null check, so the response must carry all four whenever it carries
			// modules; a null list throws here, after the module table has already been rewritten.
			for(ModulePermissionEntity mpe:container.getPermissions()){
				mpe.setIsoCode(iso_code);
				mDbHelper.getModulePermissionDao().create(mpe);
			}
			TableUtils.clearTable(connection,LanguageEntity.class);
			for(LanguageEntity mle:container.getLanguages()){
				mle.setIsoCode(iso_code);
				mDbHelper.getLanguageDao().create(mle);
			}
			TableUtils.clearTable(connection,SettingEntity.class);
			for(SettingEntity settings:container.getSettings()){
				settings.setIsoCode(iso_code);
				mDbHelper.getSettingDao().create(settings);
			}
			TableUtils.clearTable(connection,MeasureEntity.class);
			for(MeasureEntity mm:container.getMeasurements()){
				mm.setIsoCode(iso_code);
				mDbHelper.getMeasureDao().create(mm);
			}
			// These three calls run only on this path, after all five tables hold the new rows.
			ModuleUtils.processModuleACLPermission(mContext);
			ModuleUtils.processModuleStatus(mContext);
			mLocaleHelper.processSupportedLanguages();
		}
		return container;
	}
	
	/**
	 * Replaces the course and course-availability tables. Availability is not a structured list in
	 * the JSON: each course carries a flat token list that is decoded below into date/status rows
	 * tied to the course id.
	 */
	public void parseCourseListingSync(InputStream is) throws IOException,SQLException,SessionTimedOutException{
		JsonCourseContainer container=JsonUtils.parseCourseJson(is);
		ConnectionSource connection = mDbHelper.getConnectionSource();
		if(container==null)throw new NullPointerException("container is null");
		if(container.getCourses()!=null){
			LogU.d(TAG,"course count>"+container.getCourses().size());
			// Both tables are emptied together so availability rows never outlive the course they
			// point to.
			TableUtils.clearTable(connection, CourseEntity.class);
			TableUtils.clearTable(connection, CourseAvailableEntity.class);

			Dao<CourseEntity, Integer> dao = mDbHelper.getCourseDao();
			// Every row still returned by queryForAll is deleted, for both tables, before any
			// insert.
			dao.delete(dao.queryForAll());
			Dao<CourseAvailableEntity, Integer> availDao = mDbHelper.getCourseAvailableDao();
			availDao.delete(availDao.queryForAll());
			
			for(CourseEntity c:container.getCourses()){
				// One availability object per course. Its date and status are overwritten for each
				// block, and the same object is handed to create each time.
				CourseAvailableEntity avail = new CourseAvailableEntity();
				// -1: outside a block, 1: expecting date, 2: expecting status
				int state=-1;
				// Worked example: tokens "{", "D1", "open", "}", "{", "D2", "full", "}" move state
				// -1 → 1 → 2 and create (D1, open), go back to -1 at "}", then create (D2, full).
				// Tokens seen while state is -1 are ignored.
				for(String token:c.getAvailable()){
					// Matching uses contains, so any token that includes a brace character, not
					// only a bare brace, opens or closes a block. The "{" test runs first.
					if(token.contains("{")){
						state=1;
					}else if(token.contains("}")){
						state=-1;
					}else if(state==1){
						avail.setDate(token);
						state=2;
					}else if(state==2){
						avail.setStatus(token);
						avail.setCourseId(c.getCourseId());
						
						availDao.create(avail);
					}
				}
				// The course row is written after all of its availability rows.
				dao.create(c);
			}
		}
	}

	/**
	 * Replaces the course-equipment table with the parsed list. Unlike the other sync methods it
	 * stamps no iso_code on the rows.
	 */
	public void parseCourseEquipSync(InputStream is) throws IOException,SQLException,SessionTimedOutException{
		JsonCourseEquipContainer container=JsonUtils.parseCourseEquipJson(is);
		ConnectionSource connection = mDbHelper.getConnectionSource();
		if(container==null)throw new NullPointerException("container is null");
		if(container.getCourseEquips()!=null){
			// The log label says "course", but the count is the number of equipment entries.
			LogU.d(TAG,"course count>"+container.getCourseEquips().size());
			TableUtils.clearTable(connection, CourseEquipEntity.class);

			Dao<CourseEquipEntity, Integer> dao = mDbHelper.getCourseEquipDao();
			for(CourseEquipEntity ce:container.getCourseEquips()){
				dao.create(ce);
			}
		}
	}

	/**
	 * Replaces document categories and documents. Only the category list gates the block, yet the
	 * document list is read both in the log line and in the insert loop, so it must be present
	 * whenever categories are.
	 */
	public void parseDocumentSync(InputStream is) throws SQLException,IOException,SessionTimedOutException{
		JsonDocumentContainer container=JsonUtils.parseDocumentJson(is);
		ConnectionSource connection = mDbHelper.getConnectionSource();
		if(container==null)throw new NullPointerException("container is null");
		if(container.getDocCategories()!=null){
			LogU.d(TAG,"doc count[cat,doc] >"+container.getDocCategories().size()+","+container.getDocs().size());
			
			// Read once and applied to both categories and documents.
			String iso_code=mSharedPref.getString("iso_code", "SGP");
			
	    	// Both tables are cleared before either is refilled, so a failure while inserting
	    	// categories leaves both tables without the old data.
	    	TableUtils.clearTable(connection,DocumentCatEntity.class);
	    	TableUtils.clearTable(connection,DocumentEntity.class);
	    	Dao<DocumentCatEntity, Integer> daoCat = mDbHelper.getDocumentCatDao();
	    	// Categories are inserted before documents; all categories are written before the
	    	// first document.
	    	for(DocumentCatEntity dc:container.getDocCategories()){
	    		dc.setIsoCode(iso_code);
	    		daoCat.create(dc);
	    	}
	    	Dao<DocumentEntity, Integer> daoDoc = mDbHelper.getDocumentDao();
	    	for(DocumentEntity d:container.getDocs()){
	    		d.setIsoCode(iso_code);
	    		daoDoc.create(d);
	    	}
		}
	}

	/**
	 * Same clear-and-refill flow as the document sync, on the employee document tables; the
	 * document list must again be present whenever categories are.
	 */
	public void parseEmployeeDocumentSync(InputStream is) throws SQLException,IOException,SessionTimedOutException{
		JsonEmployeeDocumentContainer container=JsonUtils.parseEmployeeDocumentJson(is);
		ConnectionSource connection = mDbHelper.getConnectionSource();
		if(container==null)throw new NullPointerException("container is null");
		if(container.getDocCategories()!=null){
			LogU.d(TAG,"doc count[cat,doc] >"+container.getDocCategories().size()+","+container.getDocs().size());
			
			String iso_code=mSharedPref.getString("iso_code", "SGP");
			
	    	// These tables are also emptied at the end of parseDataSync, so this method has to run
	    	// after it.
	    	TableUtils.clearTable(connection,EmployeeDocumentCatEntity.class);
	    	TableUtils.clearTable(connection,EmployeeDocumentEntity.class);
	    	Dao<EmployeeDocumentCatEntity, Integer> daoCat = mDbHelper.getEmployeeDocumentCatDao();
	    	for(EmployeeDocumentCatEntity dc:container.getDocCategories()){
	    		dc.setIsoCode(iso_code);
	    		daoCat.create(dc);
	    	}
	    	Dao<EmployeeDocumentEntity, Integer> daoDoc = mDbHelper.getEmployeeDocumentDao();
	    	for(EmployeeDocumentEntity d:container.getDocs()){
	    		d.setIsoCode(iso_code);
	    		daoDoc.create(d);
	    	}
		}
	}

	/**
	 * Same flow for the public document tables; categories gate the block and documents must then
	 * be non-null.
	 */
	public void parsePublicDocumentSync(InputStream is) throws SessionTimedOutException, NullPointerException, SQLException, IOException {
		JsonPublicDocumentContainer container=JsonUtils.parsePublicDocumentJson(is);
		ConnectionSource connection = mDbHelper.getConnectionSource();
		if(container==null)throw new NullPointerException("container is null");
		if(container.getDocCategories()!=null){
			LogU.d(TAG,"doc count[cat,doc] >"+container.getDocCategories().size()+","+container.getDocs().size());
			
			String iso_code=mSharedPref.getString("iso_code", "SGP");
			
	    	// parseDataSync empties these two tables as well.
	    	TableUtils.clearTable(connection,PublicDocumentCatEntity.class);
	    	TableUtils.clearTable(connection,PublicDocumentEntity.class);
	    	Dao<PublicDocumentCatEntity, Integer> daoCat = mDbHelper.getPublicDocumentCatDao();
	    	for(PublicDocumentCatEntity dc:container.getDocCategories()){
	    		dc.setIsoCode(iso_code);
	    		daoCat.create(dc);
	    	}
	    	Dao<PublicDocumentEntity, Integer> daoDoc = mDbHelper.getPublicDocumentDao();
	    	for(PublicDocumentEntity d:container.getDocs()){
	    		d.setIsoCode(iso_code);
	    		daoDoc.create(d);
	    	}
		}
	}

	/**
	 * Replaces the message table with the parsed messages; a missing message list leaves the table
	 * as it was.
	 */
	public void parseLatestNewsSync(InputStream is) throws SessionTimedOutException, SQLException, NullPointerException, IOException {
		JsonMessageContainer container=JsonUtils.parseMessageJson(is);
		ConnectionSource connection = mDbHelper.getConnectionSource();
		if(container==null)throw new NullPointerException("container is null");

		if(container.getMessages()!=null){
			LogU.d(TAG,"message count>"+container.getMessages().size());
			String iso_code=mSharedPref.getString("iso_code", "SGP");
			
	    	// Also emptied at the end of parseDataSync.
	    	TableUtils.clearTable(connection,MessageEntity.class);
	    	Dao<MessageEntity, Integer> dao = mDbHelper.getMessageDao();
	    	for(MessageEntity m:container.getMessages()){
	    		m.setIsoCode(iso_code);
	    		dao.create(m);
	    	}
		}
	}

	/**
	 * Rewrites the reference-data tables, one section at a time, from one large data response,
	 * logging timings along the way. Each section is handled only when the container holds it, so
	 * an absent section keeps its previous rows, while an empty list clears the table and inserts
	 * nothing. If a create throws, earlier sections are already rewritten and later ones are never
	 * reached.
	 */
	public JsonDataContainer parseDataSync(InputStream is)throws NullPointerException, SQLException, IOException{
		SystemProfiler profiler = SystemProfiler.getInstance(mContext);
		// Starts the timer whose elapsed milliseconds are printed after several sections and at
		// the end.
		profiler.initTime();
		
		JsonDataContainer container =JsonUtils.parseDataJson(is);
		// Checked before any table is cleared, so a null parse changes nothing.
		if(container==null)throw new NullPointerException("container is null");

		// Read once and stamped on every row written by this method, children included.
		String iso_code=mSharedPref.getString("iso_code", "SGP");
		ConnectionSource connection = mDbHelper.getConnectionSource();
		
		if(container.getTechSpecs()!=null){
			// The spec table and its model table are cleared together, so no model rows remain
			// from earlier specs.
			TableUtils.clearTable(connection,TechSpecEntity.class);
			TableUtils.clearTable(connection,TechSpecModelEntity.class);
			Dao<TechSpecEntity, Integer> dao = mDbHelper.getTechSpecDao();
			Dao<TechSpecModelEntity, Integer> modelDao = mDbHelper.getTechSpecModelDao();
			for(TechSpecEntity spec:container.getTechSpecs()){
				spec.setIsoCode(iso_code);
				// The spec is created before its models; each model gets this spec object as its
				// parent before its own create.
				dao.create(spec);
				// The nested model list is looped over without a null check, so each spec in the
				// JSON must carry one, even if empty.
				for(TechSpecModelEntity model:spec.getTechSpecModels()){
					model.setIsoCode(iso_code);
					model.setTechSpecEntity(spec);
					modelDao.create(model);
				}
			}
			
			LogU.d(TAG,"tech spsc size>"+container.getTechSpecs().size()+",elapse(ms):"+profiler.getElapsedMilisecond());
		}
		if(container.getErrorCodes()!=null){
			TableUtils.clearTable(connection,ErrorCodeEntity.class);
			TableUtils.clearTable(connection,ErrorCodeActionEntity.class);
			Dao<ErrorCodeEntity, Integer> dao = mDbHelper.getErrorCodeDao();
			Dao<ErrorCodeActionEntity, Integer> actionDao = mDbHelper.getErrorCodeActionDao();
			for(ErrorCodeEntity error:container.getErrorCodes()){
				error.setIsoCode(iso_code);
				dao.create(error);
				for(ErrorCodeActionEntity action:error.getErrorCodeActions()){
					action.setIsoCode(iso_code);
					action.setErrorCodeEntity(error);
					actionDao.create(action);
				}				
			}
			
			LogU.d(TAG,"err code size>"+container.getErrorCodes().size()+",elapse(ms):"+profiler.getElapsedMilisecond());
		}
		// Three levels: category → model → model list. Each level is written after its parent, and
		// each child is pointed at that parent.
		if(container.getSysCompCat()!=null){
			TableUtils.clearTable(connection,SysCompEntity.class);
			TableUtils.clearTable(connection,SysCompModelEntity.class);
			TableUtils.clearTable(connection,SysCompModelListEntity.class);
			Dao<SysCompEntity, Integer> dao = mDbHelper.getSysCompDao();
			Dao<SysCompModelEntity, Integer> modelDao = mDbHelper.getSysCompModelDao();
			Dao<SysCompModelListEntity, Integer> modelListDao = mDbHelper.getSysCompModelListDao();
			for(SysCompEntity sysComp:container.getSysCompCat()){
				sysComp.setIsoCode(iso_code);
				dao.create(sysComp);
				for(SysCompModelEntity sysCompModel:sysComp.getSysCompModels()){
					sysCompModel.setIsoCode(iso_code);
					sysCompModel.setSysCompEntity(sysComp);
					modelDao.create(sysCompModel);
					// The innermost list comes from the model object just created; a null list
					// there throws once that model is already stored.
					for(SysCompModelListEntity sysCompModelList:sysCompModel.getSysCompModelList()){
						sysCompModelList.setIsoCode(iso_code);
						sysCompModelList.setSysCompModelEntity(sysCompModel);
						modelListDao.create(sysCompModelList);
					}
				}
			}
			
			LogU.d(TAG,"syscomp size>"+container.getSysCompCat().size()+",elapse(ms):"+profiler.getElapsedMilisecond());
		}
		if(container.getEmergencySettings()!=null){
			// Flat section: no children, one row per entry.
			TableUtils.clearTable(connection,EmergencySettingsEntity.class);
			Dao<EmergencySettingsEntity, Integer> dao = mDbHelper.getEmergencySettingsDao();
			for(EmergencySettingsEntity emer:container.getEmergencySettings()){
				emer.setIsoCode(iso_code);
				dao.create(emer);			
			}
			
			LogU.d(TAG,"emersett size>"+container.getEmergencySettings().size()+",elapse(ms):"+profiler.getElapsedMilisecond());
		}
		if(container.getThemistorInfo()!=null){
			// Both the parent table and its value table are cleared before rewriting.
			TableUtils.clearTable(connection,ThermistorInfoEntity.class);
			TableUtils.clearTable(connection,ThermistorInfoValueEntity.class);
			Dao<ThermistorInfoEntity, Integer> dao = mDbHelper.getThermistorInfoDao();
			Dao<ThermistorInfoValueEntity, Integer> thremDao = mDbHelper.getThermistorInfoValueDao();
			for(ThermistorInfoEntity therm:container.getThemistorInfo()){
				therm.setIsoCode(iso_code);
				dao.create(therm);	
				// Each value row is stamped and pointed at its thermistor before it is written;
				// the value list must not be null.
				for(ThermistorInfoValueEntity thermValue:therm.getValues()){
					thermValue.setIsoCode(iso_code);
					thermValue.setThermInfo(therm);
					thremDao.create(thermValue);
				}
			}
			
			LogU.d(TAG,"getThemistorInfo>"+" "+container.getThemistorInfo().size()+",elapse(ms):"+profiler.getElapsedMilisecond());
		}
		
		// The dealer, state and directory lists are independent sections; any of them can be
		// refreshed without touching the others.
		if(container.getDealerDirList()!=null){
			TableUtils.clearTable(connection,DealerDirEntity.class);
			Dao<DealerDirEntity, Integer> dao = mDbHelper.getDealerDirDao();
			for(DealerDirEntity dd:container.getDealerDirList()){
				dd.setIsoCode(iso_code);
				dao.create(dd);			
			}
		}
		if(container.getPeldarelDirStateList()!=null){
			TableUtils.clearTable(connection,PeldarelDirStateEntity.class);
			Dao<PeldarelDirStateEntity, Integer> dao = mDbHelper.getPeldarelDirStateDao();
			for(PeldarelDirStateEntity dd:container.getPeldarelDirStateList()){
				dd.setIsoCode(iso_code);
				dao.create(dd);			
			}
		}
		if(container.getPeldarelDirList()!=null){
			TableUtils.clearTable(connection,PeldarelDirEntity.class);
			Dao<PeldarelDirEntity, Integer> dao = mDbHelper.getPeldarelDirDao();
			for(PeldarelDirEntity dd:container.getPeldarelDirList()){
				dd.setIsoCode(iso_code);
				dao.create(dd);			
			}
		}
		
		//faq
		if(container.getFaqList()!=null){
			// FAQ entries and FAQ categories are gated separately, so a response with only one of
			// them leaves the other table unchanged.
			TableUtils.clearTable(connection,FaqListEntity.class);
			Dao<FaqListEntity, Integer> dao = mDbHelper.getFaqListDao();
			for(FaqListEntity faq:container.getFaqList()){
				faq.setIsoCode(iso_code);
				dao.create(faq);			
			}
		}
		if(container.getFaqCategories()!=null){
			TableUtils.clearTable(connection,FaqCatEntity.class);
			Dao<FaqCatEntity, Integer> dao = mDbHelper.getFaqCatDao();
			for(FaqCatEntity faq:container.getFaqCategories()){
				faq.setIsoCode(iso_code);
				dao.create(faq);			
			}
		}
		
		//spare parts
		if(container.getSparePartList()!=null){
			//spare part list
			TableUtils.clearTable(connection,SparePartListEntity.class);
			Dao<SparePartListEntity, Integer> daoSpl = mDbHelper.getSparePartListDao();
			
			//spare parts
			TableUtils.clearTable(connection,SparePartsEntity.class);
			Dao<SparePartsEntity, Integer> daoSp = mDbHelper.getSparePartsDao();
			
			//spare part comp
			TableUtils.clearTable(connection,SpCompListEntity.class);
			Dao<SpCompListEntity, Integer> daoSpc = mDbHelper.getSparePartCompDao();
			
			//there only one spare part list with its childs
			SparePartListEntity list=container.getSparePartList();
			list.setIsoCode(iso_code);
			daoSpl.create(list);			
			for(SparePartsEntity part:list.getSpareParts()){
				
				part.setIsoCode(iso_code);
				part.setSparePartList(list);//set back parent
				
				daoSp.create(part);
				// Each part's component list is read without a null check and its rows are pointed
				// at that part.
				for(SpCompListEntity spc:part.getCompList()){
					spc.setIsoCode(iso_code);
					spc.setSparePartEntity(part);//set back parent
					daoSpc.create(spc);
				}
			}
		}
		
		if(container.getPressureInfoList()!=null){
			// Flat pressure-sensor section; its size is logged without a timing.
			TableUtils.clearTable(connection,PressureSensorEntity.class);
			Dao<PressureSensorEntity, Integer> dao = mDbHelper.getPressureSensorDao();
			for(PressureSensorEntity ps:container.getPressureInfoList()){
				ps.setIsoCode(iso_code);
				dao.create(ps);			
			}
			LogU.d(TAG,"pressSize>"+container.getPressureInfoList().size());
		}		
		// The blanket warranty, regional dealer and terms sections follow the same flat
		// clear-and-insert pattern.
		if(container.getBlanketWarrantyList()!=null){
			TableUtils.clearTable(connection,BlanketWarrantyEntity.class);
			Dao<BlanketWarrantyEntity, Integer> dao = mDbHelper.getBlanketWarrantyDao();
			for(BlanketWarrantyEntity blanWarr:container.getBlanketWarrantyList()){
				blanWarr.setIsoCode(iso_code);
				dao.create(blanWarr);			
			}
		}
		if(container.getRegionDirList()!=null){
			TableUtils.clearTable(connection,RegionalDealerDirEntity.class);
			Dao<RegionalDealerDirEntity, Integer> dao = mDbHelper.getRegionalDealerDao();
			for(RegionalDealerDirEntity regDea:container.getRegionDirList()){
				regDea.setIsoCode(iso_code);
				dao.create(regDea);			
			}
		}
		if(container.getEquipTncList()!=null){
			TableUtils.clearTable(connection,EquipTncEntity.class);
			Dao<EquipTncEntity, Integer> dao = mDbHelper.getEquipTncDao();
			for(EquipTncEntity equiTnc:container.getEquipTncList()){
				equiTnc.setIsoCode(iso_code);
				dao.create(equiTnc);			
			}
		}
		// The domestic and commercial warranties are single objects, so each table ends up with at
		// most one row.
		if(container.getDomesticWarranty()!=null){
			TableUtils.clearTable(connection,DomesticWarrantyEntity.class);
			Dao<DomesticWarrantyEntity, Integer> dao = mDbHelper.getDomesticWarrantyDao();
			DomesticWarrantyEntity domWarra = container.getDomesticWarranty();
			domWarra.setIsoCode(iso_code);
			dao.create(domWarra);			
		}
		if(container.getCommercialWarranty()!=null){
			TableUtils.clearTable(connection,CommercialWarrantyEntity.class);
			Dao<CommercialWarrantyEntity, Integer> dao = mDbHelper.getCommercialWarrantyDao();
			CommercialWarrantyEntity comWarra = container.getCommercialWarranty();
			comWarra.setIsoCode(iso_code);
			dao.create(comWarra);			
		}
		if(container.getUsefulLink()!=null){
			TableUtils.clearTable(connection,UsefulLinkEntity.class);
			Dao<UsefulLinkEntity, Integer> dao = mDbHelper.getUsefulLinkDao();
			for(UsefulLinkEntity usefulLink:container.getUsefulLink()){
				usefulLink.setIsoCode(iso_code);
				dao.create(usefulLink);			
			}
		}
		
		//modelSparePartCat, modelSparePart
		if(container.getModelSparePartCat()!=null){
			// Categories and parts are gated separately; refreshing parts alone keeps the old
			// categories.
			TableUtils.clearTable(connection,ModelSparePartCatEntity.class);
			Dao<ModelSparePartCatEntity, Integer> dao = mDbHelper.getModelSparePartCatDao();
			for(ModelSparePartCatEntity msp:container.getModelSparePartCat()){
				msp.setIsoCode(iso_code);
				dao.create(msp);			
			}
		}
		if(container.getModelSparePart()!=null){
			TableUtils.clearTable(connection,ModelSparePartEntity.class);
			Dao<ModelSparePartEntity, Integer> dao = mDbHelper.getModelSparePartDao();
			for(ModelSparePartEntity msp:container.getModelSparePart()){
				msp.setIsoCode(iso_code);
				dao.create(msp);			
			}
		}
		//refrigerant gas info with its values
		if(container.getRefrigerantGasInfo()!=null){
			// Same parent-then-values pattern as the thermistor section, with each value pointed
			// at its gas-info row.
			TableUtils.clearTable(connection,RefrigerantGasInfoEntity.class);
			TableUtils.clearTable(connection,RefrigerantGasInfoValueEntity.class);
			Dao<RefrigerantGasInfoEntity, Integer> dao = mDbHelper.getRefriGasInfoDao();
			Dao<RefrigerantGasInfoValueEntity, Integer> refriGasValueDao = mDbHelper.getRefriGasInfoValueDao();
			for(RefrigerantGasInfoEntity refriGasInf:container.getRefrigerantGasInfo()){
				refriGasInf.setIsoCode(iso_code);
				dao.create(refriGasInf);	
				for(RefrigerantGasInfoValueEntity refriGasValue:refriGasInf.getValues()){
					refriGasValue.setIsoCode(iso_code);
					refriGasValue.setRefGasInfo(refriGasInf);
					refriGasValueDao.create(refriGasValue);
				}
			}					
		}
		//controlCardFcu, controlCardModel, controlCardAdapter
		if(container.getControlCardInfo()!=null){
			// All five control-card tables are cleared up front, including the two that hold one
			// row per application or feature string.
			TableUtils.clearTable(connection,ControlCardInfoFcuEntity.class);
			TableUtils.clearTable(connection,ControlCardInfoModelEntity.class);
			//multivalue table
			TableUtils.clearTable(connection, ControlCardInfoModelAppEntity.class);
			TableUtils.clearTable(connection, ControlCardInfoModelFeatureEntity.class);
			
			
			//adapter table
			TableUtils.clearTable(connection, ControlCardInfoAdapterEntity.class);
			
			Dao<ControlCardInfoFcuEntity, Integer> daoFcu = mDbHelper.getControlCardFcuDao();
			Dao<ControlCardInfoModelEntity, Integer> daoModel = mDbHelper.getControlCardModelDao();
			
			//multivalue table
			Dao<ControlCardInfoModelAppEntity, Integer> daoApp = mDbHelper.getControlCardModelAppDao();
			Dao<ControlCardInfoModelFeatureEntity, Integer> daoFeat = mDbHelper.getControlCardModelFeatureDao();
			
			//adapter table
			Dao<ControlCardInfoAdapterEntity, Integer> daoAdapter = mDbHelper.getControlCardAdapterDao();
			
			// The fcu, model and adapter lists of the control-card object are each looped over
			// without a null check, so all three must be present, even if empty, whenever the
			// object is.
			for(ControlCardInfoFcuEntity fcu:container.getControlCardInfo().getFcu()){
				fcu.setIsoCode(iso_code);
				daoFcu.create(fcu);
			}
			
			// Each model is created before its application and feature rows, which record the
			// model's id in their ccId field.
			for(ControlCardInfoModelEntity cardModel:container.getControlCardInfo().getModel()){
				cardModel.setIsoCode(iso_code);
				daoModel.create(cardModel);
				//Create application
				for(String application:cardModel.getApplications()){
					ControlCardInfoModelAppEntity app = new ControlCardInfoModelAppEntity(application);
					app.setIsoCode(iso_code);
					app.setCcId(cardModel.getId());
					daoApp.create(app);
				}
				
				//Create features
				for(String feature:cardModel.getFeatures()){
					ControlCardInfoModelFeatureEntity feat = new ControlCardInfoModelFeatureEntity(feature);
					feat.setIsoCode(iso_code);
					feat.setCcId(cardModel.getId());
					daoFeat.create(feat);
				}
			}
			
			//adapter table
			for(ControlCardInfoAdapterEntity adapter:container.getControlCardInfo().getAdapter()){
				adapter.setIsoCode(iso_code);
				daoAdapter.create(adapter);
			}
		}
		
		//supplier directory
		if(container.getSupplierDirectory()!=null){
			// Supplier directory: flat replace.
			TableUtils.clearTable(connection,SupplierDirEntity.class);
			Dao<SupplierDirEntity, Integer> daoSup = mDbHelper.getSupplierDirDao();
			for(SupplierDirEntity supDir:container.getSupplierDirectory()){
				supDir.setIsoCode(iso_code);
				daoSup.create(supDir);
			}
		}
		
		//applied error code cat aec-cat
		if(container.getAppErrorCodeCat()!=null){
			// The applied error-code categories are a section of their own, separate from the
			// applied error codes below.
			TableUtils.clearTable(connection,AppliedErrorCodeCatEntity.class);
			Dao<AppliedErrorCodeCatEntity, Integer> daoAecCat = mDbHelper.getAecCatDao();
			for(AppliedErrorCodeCatEntity aecCat:container.getAppErrorCodeCat()){
				aecCat.setIsoCode(iso_code);
				daoAecCat.create(aecCat);
			}
		}
		
		//applied error code aec
		if(container.getAppErrorCode()!=null){
			// Codes and their actions are cleared together; each action is pointed at its code
			// before being written.
			TableUtils.clearTable(connection,AppliedErrorCodeEntity.class);
			TableUtils.clearTable(connection,AppliedErrorCodeActionEntity.class);
			
			Dao<AppliedErrorCodeEntity, Integer> daoAec = mDbHelper.getAecDao();
			
			Dao<AppliedErrorCodeActionEntity, Integer> daoActionAec = mDbHelper.getAecActionDao();
			for(AppliedErrorCodeEntity aecEnt:container.getAppErrorCode()){
				aecEnt.setIsoCode(iso_code);
				daoAec.create(aecEnt);
				
				for(AppliedErrorCodeActionEntity aecAct:aecEnt.getActions()){
					aecAct.setIsoCode(iso_code);
					aecAct.setAppliedErrorCodeEntity(aecEnt);
					daoActionAec.create(aecAct);
				}
			}
		}
		
		//field setting
		if(container.getFieldSetting()!=null){
			// Field settings: flat replace.
			TableUtils.clearTable(connection, FieldSettingsEntity.class);
			Dao<FieldSettingsEntity, Integer> daoSetting = mDbHelper.getFieldSettingsDao();
			for(FieldSettingsEntity entSet:container.getFieldSetting()){
				entSet.setIsoCode(iso_code);
				daoSetting.create(entSet);
			}
		}
		
		//applied project listing
		if(container.getAppliedProject()!=null){
			//clear sys type and listing
			TableUtils.clearTable(connection, AppliedProjectSysTypeEntity.class);
			TableUtils.clearTable(connection, AppliedProjectListingEntity.class);
			Dao<AppliedProjectSysTypeEntity, Integer> daoSysType = mDbHelper.getAppProjSysTypeDao();
			Dao<AppliedProjectListingEntity, Integer> daoListing = mDbHelper.getAppProjListingDao();
			
			//insert sys type
			for(AppliedProjectSysTypeEntity systype:container.getAppliedProject().getTypes()){
				systype.setIsoCode(iso_code);
				daoSysType.create(systype);
			}
			
			//insert listing
			for(AppliedProjectListingEntity listing:container.getAppliedProject().getListing()){
				listing.setIsoCode(iso_code);
				daoListing.create(listing);
			}
		}
		
		
		//error reporting help doc
		if(container.getErrHelpDoc()!=null){
			// Each help document is written before its list entries, and each entry is pointed at
			// that document.
			TableUtils.clearTable(connection, ErrorCodeHelpDocEntity.class);
			TableUtils.clearTable(connection, ErrorCodeHelpDocListEntity.class);
			Dao<ErrorCodeHelpDocEntity, Integer> daoErrHelp = mDbHelper.getErrorCodeHelpDao();
			Dao<ErrorCodeHelpDocListEntity, Integer> daoErrHelpList = mDbHelper.getErrorCodeHelpListDao();
			for(ErrorCodeHelpDocEntity errHelp:container.getErrHelpDoc()){
				errHelp.setIsoCode(iso_code);
				daoErrHelp.create(errHelp);
				
				//insert listing
				for(ErrorCodeHelpDocListEntity errHelpList:errHelp.getHelpDocList()){
					errHelpList.setIsoCode(iso_code);
					errHelpList.setErrorHelpDoc(errHelp);
					daoErrHelpList.create(errHelpList);
				}
			}
		}
		
		//pressuretransducerinfo
		if(container.getPressureTransducerInfo()!=null){
			// Same parent-then-values pattern, with each value pointed at its transducer row.
			TableUtils.clearTable(connection,PressureTransducerInfoEntity.class);
			TableUtils.clearTable(connection,PressureTransducerInfoValueEntity.class);
			Dao<PressureTransducerInfoEntity, Integer> dao = mDbHelper.getPressureTransducerInfoDao();
			Dao<PressureTransducerInfoValueEntity, Integer> pressTransValueDao = mDbHelper.getPressureTransducerInfoValueDao();
			for(PressureTransducerInfoEntity pressTrans:container.getPressureTransducerInfo()){
				pressTrans.setIsoCode(iso_code);
				dao.create(pressTrans);	
				for(PressureTransducerInfoValueEntity pressTransValue:pressTrans.getValues()){
					pressTransValue.setIsoCode(iso_code);
					pressTransValue.setPresTransInfo(pressTrans);
					pressTransValueDao.create(pressTransValue);
				}
			}					
		}
		
		//fanresistancemotorinfo
		if(container.getFanResistanceMotorCat()!=null){
			// Three levels like the system-component section: category → model → model list, each
			// child pointed at its parent.
			TableUtils.clearTable(connection,FanMotorEntity.class);
			TableUtils.clearTable(connection,FanMotorModelEntity.class);
			TableUtils.clearTable(connection,FanMotorModelListEntity.class);
			
			Dao<FanMotorEntity, Integer> dao = mDbHelper.getFanResistanceMotorDao();
			Dao<FanMotorModelEntity, Integer> modelDao = mDbHelper.getFanResistanceMotorModelDao();
			Dao<FanMotorModelListEntity, Integer> modelListDao = mDbHelper.getFanResistanceMotorModelListDao();
			for(FanMotorEntity fanCat:container.getFanResistanceMotorCat()){
				fanCat.setIsoCode(iso_code);
				dao.create(fanCat);	
				// The values list here holds the model objects of the category.
				for(FanMotorModelEntity frmModel:fanCat.getValues()){
					frmModel.setIsoCode(iso_code);
					frmModel.setFanResistMotor(fanCat);
					modelDao.create(frmModel);
					
					for(FanMotorModelListEntity frmModelList:frmModel.getFrmmList()){
						frmModelList.setIsoCode(iso_code);
						frmModelList.setFanResistMotorModel(frmModel);
						modelListDao.create(frmModelList);
					}
				}
			}					
		}
		
		// Logs the total time spent on all sections.
		LogU.d(TAG,"Parsing Done> elapse(ms):"+profiler.getElapsedMilisecond());
		
		// Runs on every call, whatever the payload holds. Course, availability, last service
		// request, last spare part, the three document sets and messages are all emptied, so after
		// a data sync each of them stays empty until its own parse method runs again.
		TableUtils.clearTable(connection,CourseEntity.class);
		TableUtils.clearTable(connection,CourseAvailableEntity.class);
		TableUtils.clearTable(connection,LastServiceReqEntity.class);
		TableUtils.clearTable(connection, LastSparePartEntity.class);
		
		TableUtils.clearTable(connection,DocumentCatEntity.class);
    	TableUtils.clearTable(connection,DocumentEntity.class);
		TableUtils.clearTable(connection,EmployeeDocumentCatEntity.class);
    	TableUtils.clearTable(connection,EmployeeDocumentEntity.class);
    	TableUtils.clearTable(connection,PublicDocumentCatEntity.class);
    	TableUtils.clearTable(connection,PublicDocumentEntity.class);
		TableUtils.clearTable(connection,MessageEntity.class);
		
		// Returned so the caller can read sections of the response that are not stored here.
		return container;
	}

	/**
	 * Replaces the last service request table; a response without the list leaves the table
	 * unchanged. parseDataSync empties this table, so it has to run after that method.
	 */
	public void parseLastServiceReq(InputStream is) throws SessionTimedOutException, NullPointerException, SQLException, IOException {
		JsonLastServiceReqContainer container=JsonUtils.parseLastServReqJson(is);
		ConnectionSource connection = mDbHelper.getConnectionSource();
		if(container==null)throw new NullPointerException("container is null");

		if(container.getLastServReq()!=null){
			String iso_code=mSharedPref.getString("iso_code", "SGP");
			
	    	// Cleared only once the list is known to be present.
	    	TableUtils.clearTable(connection,LastServiceReqEntity.class);
	    	Dao<LastServiceReqEntity, Integer> dao = mDbHelper.getLastReqDao();
	    	for(LastServiceReqEntity m:container.getLastServReq()){
	    		m.setIsoCode(iso_code);
	    		dao.create(m);
	    	}
		}
	}

	/**
	 * Replaces the last spare part table in the same way; it is also emptied by parseDataSync.
	 */
	public void parseLastSparePart(InputStream is) throws SessionTimedOutException, NullPointerException, SQLException, IOException {
		JsonLastSparePartContainer container=JsonUtils.parseLastSparePartJson(is);
		ConnectionSource connection = mDbHelper.getConnectionSource();
		if(container==null)throw new NullPointerException("container is null");

		if(container.getLastSparePart()!=null){
			String iso_code=mSharedPref.getString("iso_code", "SGP");
			
	    	// Cleared only once the list is known to be present.
	    	TableUtils.clearTable(connection,LastSparePartEntity.class);
	    	Dao<LastSparePartEntity, Integer> dao = mDbHelper.getLastSparePartDao();
	    	for(LastSparePartEntity m:container.getLastSparePart()){
	    		m.setIsoCode(iso_code);
	    		dao.create(m);
	    	}
		}
	}
}
