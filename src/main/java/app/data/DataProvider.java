/*
 * Contract for app-wide data side effects: clearing notifications and the stored access token, a
 * suspending onboarding reset, applying user and server settings, and caching onboarding metadata.
 */
package app.data;

import com.zenredor.database.entity.container.ContainerModel;

import at.intros.api.models.ConfigCallResultApplication;
import at.intros.api.models.cpf.CpfData;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface DataProvider {
	void clearNotifications();
	void clearAccessToken();
	Object resetOnboarding(Continuation<Object> continuation);
	void storeUser(ContainerModel container);
	boolean saveConfig(ConfigCallResultApplication configCallResultApplication);
	void saveOnboardingMetadata(List<CpfData> cpfExtraData);
	List<CpfData> getOnboardingMetadata();
}
